/*
 * Callback that receives a result, a message, app and user ids, key bytes, a room id and a lock
 * type.
 */
package com.brarolia.library.callback;

public interface KeyDataResultCallback {
    void onKeyData(int result, String msg, String appId, String userId, byte[] aseKey, String roomId, int lockType);
}
