/*
 * Lists elevator-controller groups page by page and creates new groups for a LiftGroupView.
 * loadGroups fetches page 1 and overwrites the paging state. loadNextGroupPage uses that state to
 * request the following page and append it, or reports that no page is left. nextPage and
 * pageCount are written only in onNext, which runs on the Android main thread. addGroup does not
 * touch the paging state.
 */
package com.syvevan.admin.elevator.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataECGroup;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.lift.inject.LiftGroupView;
import com.syvevan.admin.network.ZkApi;

public class EcGroupPresenter {

    /**
     * Next page to request and total page count, both recomputed from the server's pagination
     * after every successful page load. Before the first load both are 2, so an early
     * loadNextGroupPage requests page 2.
     */
    private int nextPage = 2;
    private int pageCount = 2;

    private LiftGroupView view;
    private ZkApi apiService;

    public EcGroupPresenter(LiftGroupView liftGroupView, ZkApi apiService) {
        this.view = liftGroupView;
        this.apiService = apiService;
    }

    public void loadGroups() {
        apiService.getEcGroups(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataECGroup>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataECGroup> resp) {
                        super.onNext(resp);
                        DataECGroup data = resp.getData();
                        Pagination pagination = data.getEcGroupList().getPagination();
                        // nextPage follows the page number the server reports, not the one
                        // requested. The page count rounds up: total 45 with perPage 20 gives 45 /
                        // 20 = 2 with remainder 5, so pageCount becomes 3; after page 1, nextPage
                        // is 2.
                        nextPage = pagination.getPage() + 1;
                        int total = pagination.getTotal();
                        int perPage = pagination.getPerPage();
                        pageCount = total / perPage;
                        if (total % perPage > 0) {
                            pageCount++;
                        }
                        view.showGroups(data.getEcGroupList().getItems());
                    }

                    // The refresh indicator is cleared on both completion and error, so it stops
                    // whether or not the load succeeded.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setRefreshing(false);
                    }
                });
    }

    public void loadNextGroupPage() {
        // With pageCount 3, loading page 3 sets nextPage to 4; since 4 > 3, showNoMoreData is
        // called and no request is sent.
        if (nextPage > pageCount) {
            view.showNoMoreData();
            return;
        }
        apiService.getEcGroups(nextPage)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataECGroup>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataECGroup> resp) {
                        super.onNext(resp);
                        DataECGroup data = resp.getData();
                        Pagination pagination = data.getEcGroupList().getPagination();
                        nextPage = pagination.getPage() + 1;
                        int total = pagination.getTotal();
                        int perPage = pagination.getPerPage();
                        pageCount = total / perPage;
                        if (total % perPage > 0) {
                            pageCount++;
                        }
                        view.appendGroups(data.getEcGroupList().getItems());
                    }

                    // The failure is reported through showLoadMoreFailed. nextPage is left
                    // unchanged, so a later call asks for the same page again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoadMoreFailed();
                    }
                });
    }

    public void addGroup(String name) {
        JsonObject params = new JsonObject();
        params.addProperty("name", name);

        apiService.createEcGroup(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        super.onNext(resp);
                        view.showGroupCreated();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showGroupCreateFailed();
                    }
                });
    }
}
