/*
 * Loads the Ac entries of one group into a GroupAcView. Data is shown only when the reply status
 * is 200; otherwise the server or error message is shown as a toast. Requests run on the RxJava
 * I/O scheduler and callbacks on the Android main thread.
 */
package com.syvevan.admin.di.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.bean.GroupAcBean;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.GroupAcView;
import com.syvevan.admin.network.ZkApi;

public class GroupAcPresenter {
    private GroupAcView view;
    private ZkApi api;

    public GroupAcPresenter(GroupAcView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadGroupAcs(int groupId) {
        // The group's entries come from a single request, and no page state is kept between calls.
        api.getAcGroups(groupId, 1000).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<GroupAcBean>>(view.getContext()) {
            @Override
            public void onNext(Resp<GroupAcBean> resp) {
                super.onNext(resp);
                if (resp.getStatus() == 200) {
                    view.showGroupAc(resp.getData());
                } else {
                    ToastUtils.showShort(resp.getMessage());
                }
                // Runs after both branches, so the view always gets finishLoading after a reply.
                view.finishLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort(e.getMessage());
                // The error path also ends loading, after the toast.
                view.finishLoading();
            }
        });
    }
}
