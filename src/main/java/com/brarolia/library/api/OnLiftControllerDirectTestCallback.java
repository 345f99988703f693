/*
 * Listener whose directLiftControllerTest method receives an error code and a lockData string.
 */
package com.brarolia.library.api;

public interface OnLiftControllerDirectTestCallback {
    void directLiftControllerTest(int errorCode, String lockData);
}
