/*
 * Last step of the card-config chain for devices that FirstSectorCallback did not add directly.
 * After the firmware version is read, it calls presenter.addLock with the fixed key. Mode 0 sends
 * an empty firmware value, so the version read is not used; mode 1, the only other mode that
 * reaches here, sends the version. Fragment state is three parents up, through
 * FirstSectorCallback, DeviceGroupIdCallback and GroupIdCallback. Failure shows the message and
 * closes the dialog.
 */
package com.syvevan.admin.mvp.lock.fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.brarolia.library.api.OnGetFirmwareVersionCallback;

class SectorFirmwareCallback implements OnGetFirmwareVersionCallback {

    final FirstSectorCallback parent;

    SectorFirmwareCallback(FirstSectorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void getFirmwareVersion(int i, String s, String s1) {
        if (i == 0) {
            if (parent.parent.parent.mode == 0) {
                parent.parent.parent.fragment.presenter.addLock(parent.parent.parent.fragment.targetId, parent.parent.parent.fragment.codename, parent.parent.parent.fragment.targetName, parent.parent.parent.fragment.roomId, parent.parent.parent.fragment.roomCipherId, "FFFFFFFFFFFFFFFF", "", parent.parent.parent.fragment.currentDevice);
            } else {
                parent.parent.parent.fragment.presenter.addLock(parent.parent.parent.fragment.targetId, parent.parent.parent.fragment.codename, parent.parent.parent.fragment.targetName, parent.parent.parent.fragment.roomId, parent.parent.parent.fragment.roomCipherId, "FFFFFFFFFFFFFFFF", s1, parent.parent.parent.fragment.currentDevice);
            }
        } else {
            ToastUtils.showShort(s);
            parent.parent.parent.fragment.progressDialog.dismiss();
        }
    }
}
