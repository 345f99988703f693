/*
 * Pages through key packages for a KeyPkgView. loadKeyPackages fetches page 1 and replaces the
 * list, and loadMoreKeyPackages fetches the next page and appends it. The two share page, which is
 * overwritten from each reply, and totalPages, which only the first-page load computes. Requests
 * run on the RxJava I/O scheduler and callbacks on the Android main thread.
 */
package com.syvevan.admin.di.presenter;

import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataKeyPkg;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.KeyPkgView;
import com.syvevan.admin.network.ZkApi;

public class KeyPackagePresenter {
    KeyPkgView view;
    ZkApi api;
    private int page;
    private int totalPages;


    public KeyPackagePresenter(KeyPkgView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadKeyPackages() {
        api.getAcKeyPkgs(1).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataKeyPkg>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataKeyPkg> keyPkg) {
                view.showKeyPkgs(keyPkg.getData().getKeyPkgList().getItems());
                Pagination pagination = keyPkg.getData().getKeyPkgList().getPagination();
                page = pagination.getPage();
                int total = pagination.getTotal();
                int per_page = pagination.getPerPage();
                // Rounds up: total 61 with per_page 30 gives 2 full pages plus a remainder of 1,
                // so totalPages is 3.
                totalPages = total / per_page;
                if (total % per_page > 0) {
                    totalPages += 1;
                }
                // A single short page, such as total 10 with per_page 30, gives totalPages 1 and
                // page 1, so the end is signalled straight away.
                if (page >= totalPages) {
                    view.showNoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
            }
        });
    }

    public void loadMoreKeyPackages() {
        api.getAcKeyPkgs(page + 1).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataKeyPkg>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataKeyPkg> dataKeyPkg) {
                view.appendKeyPkgs(dataKeyPkg.getData().getKeyPkgList().getItems());
                Pagination pagination = dataKeyPkg.getData().getKeyPkgList().getPagination();
                page = pagination.getPage();
                if (page >= totalPages) {
                    view.showNoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more leaves page unchanged, so the next call asks for the same
                // page again.
                view.showLoadMoreFailed();
            }
        });
    }

}
