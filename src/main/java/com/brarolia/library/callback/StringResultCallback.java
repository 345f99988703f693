/*
 * Callback that receives a result, a message, a state string and a data string.
 */
package com.brarolia.library.callback;

public interface StringResultCallback {
    void onStringResult(int result,String msg,String state,String data);
}
