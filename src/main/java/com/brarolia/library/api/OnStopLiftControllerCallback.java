/*
 * Callback receiving the result code and error text when the lift disconnects.
 */
package com.brarolia.library.api;

/**
 *@Description: 电梯与中控断开
 */
public interface OnStopLiftControllerCallback {


    void onStopLiftController(int result, String err);

}
