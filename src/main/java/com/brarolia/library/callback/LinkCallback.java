/*
 * Callback that receives a link status code and a message.
 */
package com.brarolia.library.callback;

public interface LinkCallback {
    void onLink(int status, String msg);
}
