/*
 * Drives a paged list of Ac items for a PropertyListView. loadAcs fetches page 1, replaces the
 * list and works out the page count; loadMoreAcs fetches the page after the last one seen and
 * appends it. Both share the page and totalPages fields, so loadAcs has to have succeeded before
 * loadMoreAcs can tell where the list ends. Each request runs on the RxJava I/O scheduler, and its
 * callbacks run on the Android main thread, where the view is updated.
 */
package com.syvevan.admin.di.presenter;

import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataProperty;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.di.component.PropertyListView;
import com.syvevan.admin.network.ZkApi;

public class AcListPresenter {
    /**
     * Page count computed by loadAcs and only read by loadMoreAcs. Before the first success it is
     * 0, so any page number from 0 up counts as the last.
     */
    private int totalPages;
    private int page;
    ZkApi api;
    PropertyListView view;

    public AcListPresenter(PropertyListView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadMoreAcs() {
        // Asks for page + 1, where page is the page number the server last reported.
        api.getAcs(page + 1).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataProperty>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataProperty> dataProperty) {
                view.appendProperties(dataProperty.getData().getAcList().getItems());
                Pagination pagination = dataProperty.getData().getAcList().getPagination();
                page = pagination.getPage();
                if (page >= totalPages) {
                    view.showNoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showLoadMoreFailed();
            }
        });
    }

    public void loadAcs() {
        api.getAcs(1).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Resp<DataProperty>>(view.getContext()) {
            @Override
            public void onNext(Resp<DataProperty>  resp) {
                view.showProperties(resp.getData().getAcList().getItems());
                Pagination pagination = resp.getData().getAcList().getPagination();
                page = pagination.getPage();
                int total = pagination.getTotal();
                int per_page = pagination.getPerPage();
                totalPages = total / per_page;
                if (total % per_page > 0) {
                    totalPages += 1;
                }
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
}
