/*
 * Callback with no arguments, called once initialization succeeds.
 */
package com.brarolia.library.callback;

public interface InitCallback {

    void initSuccess();

}
