/*
 * Handles the result of writing the device group ID. On success it writes the card config's first
 * sector number and hands off to FirstSectorCallback; on failure it closes the progress dialog and
 * shows a retry dialog.
 */
package com.syvevan.admin.mvp.lock.fragment;

import com.brarolia.library.api.OnSetDeviceGroupIdCallback;

class DeviceGroupIdCallback implements OnSetDeviceGroupIdCallback {

    /**
     * Through parent it reaches the fragment, the config bean and the mode.
     */
    final GroupIdCallback parent;

    DeviceGroupIdCallback(GroupIdCallback parent) {
        this.parent = parent;
    }

    @Override
    public void OnSetDeviceGroupIdCallback(int i, String s) {
        if (i == 0) {
            parent.fragment.edenApi.setFirstSectorNumber(parent.bean.getSector_number(), new FirstSectorCallback(this));
        } else {
            parent.fragment.showError();
            parent.fragment.showErrorDialog("绑定设备组ID", "绑定失败，请重新尝试");
        }
    }
}
