/*
 * Last step of the lift controller path. Once the firmware version is read, it calls
 * presenter.addLock with the fragment's target, room ID and room cipher ID, a key, and that
 * version. Two keys are involved: callback.key is what fetchLiftController received, and key is
 * the controller ID. An empty callback.key means the controller ID is sent as the key; otherwise
 * callback.key is sent.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.brarolia.library.api.OnGetFirmwareVersionCallback;

class LiftFirmwareCallback implements OnGetFirmwareVersionCallback {

    final LiftControllerCallback callback;
    final String key;

    LiftFirmwareCallback(LiftControllerCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void getFirmwareVersion(int i, String s, String s1) {
        if (i == 0) {
            // Example: fetchLiftController("") sends the controller ID as the key, while the fixed
            // key string is sent unchanged.
            if (TextUtils.isEmpty(callback.key)) {
                callback.fragment.presenter.addLock(callback.fragment.targetId, callback.fragment.codename, callback.fragment.targetName, callback.fragment.roomId, callback.fragment.roomCipherId, key, s1, callback.fragment.currentDevice);
            } else {
                callback.fragment.presenter.addLock(callback.fragment.targetId, callback.fragment.codename, callback.fragment.targetName, callback.fragment.roomId, callback.fragment.roomCipherId, callback.key, s1, callback.fragment.currentDevice);
            }
        } else {
            ToastUtils.showShort(s);
            callback.fragment.progressDialog.dismiss();
        }
    }
}
