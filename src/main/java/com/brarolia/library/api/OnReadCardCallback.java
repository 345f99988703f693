/*
 * Listener that receives an error code, a lockData string and an ISNfcV2Key object.
 */
package com.brarolia.library.api;

import com.brarolia.library.module.ISNfcV2Key;

public interface OnReadCardCallback {
    void onReadCardCallback(int errorCode, String lockData, ISNfcV2Key key);
}
