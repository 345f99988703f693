/*
 * Callback that receives a result, a message, i and a value.
 */
package com.brarolia.library.callback;

public interface SettingsResultCallback {
    void onSettings(int result, String msg, int i, int value);
}
