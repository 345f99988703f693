/*
 * Fetches the role list from the API off the main thread and passes the key role list to the
 * RoleView on the main thread.
 */
package com.syvevan.admin.key.presenter;

import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataRoles;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.key.inject.RoleView;
import com.syvevan.admin.network.ZkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RolePresenter {

    private RoleView view;
    private ZkApi service;

    public RolePresenter(RoleView view, ZkApi service) {
        this.view = view;
        this.service = service;
    }

    public void loadRoles() {
        // The request runs on the io scheduler, while results are delivered on the Android main
        // thread so the view can be touched directly.
        service.getRoles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataRoles>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataRoles> resp) {
                        view.showRoles(resp.getData().getKeyRoleList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super first keeps ApiSubscriber's own error handling ahead of
                        // the view showing its failure state.
                        super.onError(e);
                        view.showLoadError();
                    }
                });
    }
}
