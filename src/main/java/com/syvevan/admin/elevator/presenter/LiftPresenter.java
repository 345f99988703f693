/*
 * Loads a group's controllers as a refreshable list and creates new controllers for a
 * LiftCallerView. loadLifts requests page 1 with the arguments 1 and 30, records the paging state
 * in nextPage and pageCount, and switches the view's refresh indicator on and off around the
 * request. createLift reports success and failure through separate view callbacks.
 */
package com.syvevan.admin.elevator.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataLift;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.lift.inject.LiftCallerView;
import com.syvevan.admin.network.ZkApi;

public class LiftPresenter {

    /**
     * Recomputed from the server pagination after each successful load; the starting values of 2
     * hold until then.
     */
    private int nextPage = 2;
    private int pageCount = 2;

    private LiftCallerView view;
    private ZkApi apiService;

    public LiftPresenter(LiftCallerView liftCallerView, ZkApi apiService) {
        this.view = liftCallerView;
        this.apiService = apiService;
    }

    public void loadLifts(String ecGroupId) {
        apiService.getEcs(ecGroupId, 1, 30)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataLift>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataLift> resp) {
                        super.onNext(resp);
                        Pagination pagination = resp.getData().getEcList().getPagination();
                        nextPage = pagination.getPage() + 1;
                        int total = pagination.getTotal();
                        int perPage = pagination.getPerPage();
                        // The page count rounds up: total 61 with perPage 30 gives 61 / 30 = 2
                        // with remainder 1, so pageCount is 3. A response for page 1 sets nextPage
                        // to 2.
                        pageCount = total / perPage;
                        if (total % perPage > 0) {
                            pageCount++;
                        }
                        view.showLifts(resp.getData().getEcList().getItems());
                    }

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

                    // onStart runs when the subscription begins, before any result arrives, so the
                    // indicator turns on first. onCompleted or onError then turns it off.
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.setRefreshing(true);
                    }
                });
    }

    public void createLift(String name, String ecGroupId) {
        JsonObject params = new JsonObject();
        params.addProperty("name", name);
        params.addProperty("ec_group_id", ecGroupId);

        apiService.createEc(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        super.onNext(resp);
                        view.showLiftCreated();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLiftCreateFailed();
                    }
                });
    }
}
