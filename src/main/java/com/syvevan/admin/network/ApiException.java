/*
 * Unchecked exception that carries an integer code next to its message; getCode returns the code
 * given to the constructor.
 */
package com.syvevan.admin.network;

public class ApiException extends RuntimeException {
    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
