/*
 * Callback that receives a result, a message and a list of RemoteControlLiftKeyBean entries.
 */
package com.brarolia.library.callback;

import com.brarolia.library.module.RemoteControlLiftKeyBean;

import java.util.List;

public interface RemoteLiftKeysCallback {
    void onRemoteLiftKeys(int result, String msg, List<RemoteControlLiftKeyBean> keyBeans);
}
