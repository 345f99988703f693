/*
 * Listener that receives an integer error code, a lockData string and a list of
 * RemoteControlEntranceKeyBean objects from the module package.
 */
package com.brarolia.library.api;

import com.brarolia.library.module.RemoteControlEntranceKeyBean;

import java.util.List;

public interface OnReadRemoteControlEntranceKeysCallback {
    void onReadRemoteControlEntranceKeysCallback(int errorCode, String lockData, List<RemoteControlEntranceKeyBean> list);
}
