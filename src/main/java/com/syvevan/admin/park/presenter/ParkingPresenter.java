/*
 * Loads parkings for a lot and area page by page, loads the parking lot list, and creates
 * parkings, passing every result to the parking view on the main thread. loadParkings always
 * starts at page 1 and sets the page count. loadMoreParkings requests the following page and
 * checks it against that count, so it relies on an earlier successful loadParkings.
 */
package com.syvevan.admin.park.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataParking;
import com.syvevan.admin.bean.data.DataParkingLots;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.park.di.ParkingListView;
import com.syvevan.admin.network.ZkApi;

public class ParkingPresenter {
    /**
     * Both counters start at 0 and are written only from server pagination in the callbacks.
     */
    private int page;

    private int pages;

    ParkingListView view;

    ZkApi api;

    public ParkingPresenter(ParkingListView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadParkings(String parkingLotId, String area) {
        // The page is fixed at 1, so a new lot or area starts over instead of continuing from the
        // stored page.
        api.getParkings(parkingLotId, area, 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataParking>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataParking> parkingResp) {
                        view.showParkings(parkingResp.getData().getParkingList().getItems());
                        Pagination pagination = parkingResp.getData().getParkingList().getPagination();
                        page = pagination.getPage();
                        int total = pagination.getTotal();
                        int perPage = pagination.getPerPage();
                        // Rounds up. Total 41 with perPage 10 gives 4 full pages plus a remainder
                        // of 1, so pages is 5. A perPage of 0 throws ArithmeticException after the
                        // view already has the items.
                        pages = total / perPage;
                        if (total % perPage > 0)
                            pages++;
                        if (page >= pages) {
                            view.onLastPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLoadError();
                    }
                });
    }

    public void loadMoreParkings(String parkingLotId, String area) {
        // The filters are sent as given, and page + 1 comes from the last response of either load
        // method, while pages stays as set by the last loadParkings.
        api.getParkings(parkingLotId, area, page + 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataParking>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataParking> dataParkingResp) {
                        view.appendParkings(dataParkingResp.getData().getParkingList().getItems());
                        Pagination pagination = dataParkingResp.getData().getParkingList().getPagination();
                        page = pagination.getPage();
                        if (page >= pages) {
                            view.onLastPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed extra page reports through onLoadError, the same callback as
                        // the first load, since this view has no separate load-more error.
                        view.onLoadError();
                    }
                });
    }

    public void loadParkingLots() {
        api.getParkingLots()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataParkingLots>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataParkingLots> dataParkingLotsResp) {
                        // The lot list is passed on just as the response holds it, with no paging.
                        view.showParkingLots(dataParkingLotsResp.getData().getParkingLotList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLoadError();
                    }

                    @Override
                    public void onCompleted() {
                        // deliberately skips the base completion handling
                    }
                });
    }

    public void addParking(String name, String parkingLotId, String zone, String code) {
        JsonObject properties = new JsonObject();
        properties.addProperty("name", name);
        properties.addProperty("parking_lot_id", parkingLotId);
        properties.addProperty("area", zone);
        // TextUtils.isEmpty treats null and "" alike, so in both cases the code key is left out of
        // the body rather than sent empty.
        if (!TextUtils.isEmpty(code)) {
            properties.addProperty("code", code);
        }

        api.createParking(properties)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    // Success is signalled in onCompleted, not onNext, so the view hears of it
                    // only after the stream ends without error. Since Rx never calls both onError
                    // and onCompleted, onAddSuccess and onAddError never both fire.
                    @Override
                    public void onCompleted() {
                        view.onAddSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed add reports through onAddError, onAddSuccess's counterpart.
                        view.onAddError();
                    }
                });
    }
}
