/*
 * Handles the result of writing the community ID, which showCorpCardConfig starts in modes 0 and
 * 1. On success it writes the fragment's ecGroupNumber as the device group ID; on failure it
 * closes the progress dialog and shows a retry dialog. Later links read its fields.
 */
package com.syvevan.admin.mvp.lock.fragment;

import com.brarolia.library.api.OnSetGroupIdCallback;
import com.syvevan.admin.bean.data.CorpCardConfigBean;

class GroupIdCallback implements OnSetGroupIdCallback {

    final AddLockFragment fragment;
    final CorpCardConfigBean bean;
    final int mode;

    GroupIdCallback(AddLockFragment fragment, CorpCardConfigBean bean, int mode) {
        this.fragment = fragment;
        this.bean = bean;
        this.mode = mode;
    }

    @Override
    public void onSetGroupIdCallback(int i, String s) {
        if (i == 0) {
            fragment.edenApi.setDeviceGroupId(fragment.ecGroupNumber, new DeviceGroupIdCallback(this));
        } else {
            fragment.showError();
            fragment.showErrorDialog("绑定小区ID", "绑定失败，请重新尝试");
        }
    }
}
