/*
 * Loads the Ec entries of one group into a GroupEcView. A status of 200 shows the data, while a
 * non-200 reply or a thrown error calls showError and shows the message as a toast.
 */
package com.syvevan.admin.di.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.bean.GroupEcBean;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.GroupEcView;
import com.syvevan.admin.network.ZkApi;

public class GroupEcPresenter {
    private GroupEcView view;
    private ZkApi api;

    public GroupEcPresenter(GroupEcView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadGroupEcs(int groupId) {
        // Runs on the RxJava I/O scheduler with results on the Android main thread, where view
        // calls and toasts must happen.
        api.getGroupEc(groupId, 1000).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<GroupEcBean>>(view.getContext()) {
            @Override
            public void onNext(Resp<GroupEcBean> resp) {
                super.onNext(resp);
                if (resp.getStatus() == 200) {
                    view.showGroupEc(resp.getData());
                } else {
                    // Here showError comes before the toast; on the error path it comes after.
                    view.showError();
                    ToastUtils.showShort(resp.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort(e.getMessage());
                view.showError();
            }
        });
    }
}
