/*
 * Callback that receives a fault result code and a message.
 */
package com.brarolia.library.callback;

public interface FaultResultCallback {
        void onResult(int result,String msg);
}
