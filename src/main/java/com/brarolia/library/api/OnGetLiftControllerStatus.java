/*
 * Listener that receives an error code, a lockData string and an integer status.
 */
package com.brarolia.library.api;

public interface OnGetLiftControllerStatus {
    void getLiftControllerStatus(int errorCode, String lockData, int status);
}
