/*
 * Callback that receives a bind result, a message and a type.
 */
package com.brarolia.library.callback;

public interface BindCallback {
    void onBind(int result, String msg, int type);
}
