/*
 * Drives the dorm list screen: it creates a dorm, loads the building list, and loads or searches
 * dorms by page. Each method makes one request on the io scheduler and returns its result to a
 * DormView on the main thread. The methods share no state beyond the view and the API, so they can
 * be called in any order.
 */
package com.syvevan.admin.mvp.dorm.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataBuilding;
import com.syvevan.admin.bean.data.DataDorm;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.mvp.dorm.di.DormView;
import com.syvevan.admin.network.ZkApi;

public class DormPresenter {

    private DormView view;
    private ZkApi api;

    public DormPresenter(DormView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void addDorm(String name, String id, int floor, String item) {
        JsonObject object = new JsonObject();
        object.addProperty("name", name);
        object.addProperty("building_id", id);
        object.addProperty("floor", floor);
        // The body always carries name, building_id and floor. code joins only when item is
        // non-empty, so null and "" both leave it out.
        if (!TextUtils.isEmpty(item)) {
            object.addProperty("code", item);
        }
        api.createDorm(object)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    // This empty override means the base subscriber's completion handling does not
                    // run for this request.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Resp resp) {
                        // The view is told only that the dorm was added; no data from the response
                        // is passed on.
                        view.onDormAdded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError();
                    }
                });
    }

    public void loadBuildings() {
        api.getDormBuildings()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataBuilding>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataBuilding> response) {
                        view.showBuildings(response.getData().getDormBuilding());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showBuildingError();
                    }
                });
    }

    /**
     * The page number goes to the API as given, and the resulting list goes to showDorms.
     */
    public void loadDorms(String id, int page) {
        api.getDorms(id, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataDorm>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataDorm> response) {
                        DataDorm data = response.getData();
                        view.showDorms(data.getDormList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures get only the base subscriber's handling; unlike addDorm and
                        // loadBuildings, no view callback follows.
                        super.onError(e);

                    }
                });
    }

    /**
     * Uses the same DataDorm shape and showDorms callback as loadDorms, so both fill the view the
     * same way. On error, only the base handling runs here as well.
     */
    public void searchDorms(String type, String q, int page) {
        api.searchDorms(type, q, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataDorm>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataDorm> response) {
                        DataDorm data = response.getData();
                        view.showDorms(data.getDormList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
