/*
 * Generic result listener: success receives a typed response object, error receives a string code.
 */
package com.brarolia.library.api;

public interface ActionCallback<T> {
    void success(T response);
    void error(String code);
}
