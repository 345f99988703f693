/*
 * Handles the lift controller ID read started by fetchLiftController. On success it passes the
 * returned ID to LiftFirmwareCallback, which reads the firmware version; on failure it shows the
 * message and closes the progress dialog.
 */
package com.syvevan.admin.mvp.lock.fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.brarolia.library.api.OnGetLiftControllerIdCallback;

class LiftControllerCallback implements OnGetLiftControllerIdCallback {

    final AddLockFragment fragment;
    final String key;

    LiftControllerCallback(AddLockFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void getLiftControllerId(int i, String s, String s1) {
        if (i == 0) {
            fragment.edenApi.getFirmwareVersion(new LiftFirmwareCallback(this, s1));
        } else {
            ToastUtils.showShort(s);
            fragment.progressDialog.dismiss();
        }
    }
}
