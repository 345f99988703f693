/*
 * Callback that receives a status and message after a group id is set.
 */
package com.brarolia.library.callback;

public interface ConnectionCallback {
    void onGroupIdSet(int status, String msg);
}
