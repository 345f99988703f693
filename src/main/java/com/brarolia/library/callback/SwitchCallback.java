/*
 * Callback that receives a switch result, a message and i.
 */
package com.brarolia.library.callback;

public interface SwitchCallback {
    void onSwitch(int result, String msg,int i);
}
