/*
 * Callback that receives a result, a message, a key type, firstNum and userNum.
 */
package com.brarolia.library.callback;

public interface KeyCountCallback {
    void getKeyCountCallback(int result, String msg,int keyType,int firstNum,int userNum);
}
