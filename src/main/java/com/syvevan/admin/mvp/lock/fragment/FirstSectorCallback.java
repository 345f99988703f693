/*
 * Handles the result of writing the first sector number. In mode 0 with a device name containing
 * "ISHB", it adds the lock at once with the fixed key and an empty firmware value. Otherwise it
 * reads the firmware version through SectorFirmwareCallback. Failure closes the progress dialog
 * and shows a retry dialog.
 */
package com.syvevan.admin.mvp.lock.fragment;

import com.brarolia.library.api.OnFirstSectorNumberCallback;

class FirstSectorCallback implements OnFirstSectorNumberCallback {

    final DeviceGroupIdCallback parent;

    FirstSectorCallback(DeviceGroupIdCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFirstSectorNumberCallback(int i, String s, int i1) {
        if (i == 0) {
            // parent.parent is the GroupIdCallback, which holds mode and the fragment.
            if (parent.parent.mode == 0 && parent.parent.fragment.currentDevice.getBluetoothDevice().getName().contains("ISHB")) {
                parent.parent.fragment.presenter.addLock(parent.parent.fragment.targetId, parent.parent.fragment.codename, parent.parent.fragment.targetName, parent.parent.fragment.roomId, parent.parent.fragment.roomCipherId, "FFFFFFFFFFFFFFFF", "", parent.parent.fragment.currentDevice);
            } else {
                parent.parent.fragment.edenApi.getFirmwareVersion(new SectorFirmwareCallback(this));
            }
        } else {
            parent.parent.fragment.showError();
            parent.parent.fragment.showErrorDialog("绑定扇区号", "绑定失败，请重新尝试");
        }
    }
}
