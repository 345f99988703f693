/*
 * Callback that receives a result, a message, remote and key ids, key bytes and action bytes.
 */
package com.brarolia.library.callback;

public interface KeyMaterialCallback {
    void onKeyMaterial(int result, String msg, int remoteId, int keyId, byte[] key, byte[] action);
}
