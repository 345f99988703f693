/*
 * Callback that receives a result, a message and a list of RemoteControlEntranceKeyBean entries.
 */
package com.brarolia.library.callback;

import com.brarolia.library.module.RemoteControlEntranceKeyBean;

import java.util.List;

public interface RemoteEntranceKeysCallback {
    void onRemoteEntranceKeys(int result, String msg, List<RemoteControlEntranceKeyBean> keyBeans);
}
