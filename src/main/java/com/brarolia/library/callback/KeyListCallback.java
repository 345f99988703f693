/*
 * Callback that receives a result, a message, a type and a KeyInfo list.
 */
package com.brarolia.library.callback;

import com.brarolia.library.module.KeyInfo;

import java.util.List;

public interface KeyListCallback {
    void onKeyList(int result, String msg, int type, List<KeyInfo> keyList);
}
