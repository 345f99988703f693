/*
 * Listener that receives an integer error code, a lockData string and a list of
 * RemoteControlLiftKeyBean objects.
 */
package com.brarolia.library.api;

import com.brarolia.library.module.RemoteControlLiftKeyBean;

import java.util.List;

public interface OnReadRemoteControlLiftKeysCallback {
    void onReadRemoteControlLiftKeysCallback(int errorCode, String lockData, List<RemoteControlLiftKeyBean> list);
}
