/*
 * Callback reporting whether starting advertising succeeded, with failure text otherwise.
 */
package com.brarolia.library.api;

/**
 *@Description: 开启广播的回调
 */
public interface OnStartAdvertisingCallback{

    void onStartSuccess();

    void onStartFailure(String s);
}
