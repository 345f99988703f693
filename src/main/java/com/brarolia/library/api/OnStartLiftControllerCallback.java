/*
 * Callback receiving the result code and error text of starting the lift connection.
 */
package com.brarolia.library.api;

/**
 *@Description: 开启对电梯的连接 回调
 */
public interface OnStartLiftControllerCallback {


    void onStartLiftController(int result, String err);

}
