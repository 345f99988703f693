/*
 * Works a room's lock through one endpoint, reporting to a RoomDetailView: it adds a permanent
 * key, opens the lock with a password, and loads the room detail. addPermanentKey and openLock
 * both post to verifyApartmentRoom and differ only in the "type" property of the JSON body.
 * Results come back on the Android main thread. Only addPermanentKey reports failure to the view,
 * after ApiSubscriber's own handling.
 */
package com.syvevan.admin.apartment.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.binding.RoomDetailView;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataApartmentRoomDetail;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.network.ZkApi;

public class TongxinKeyPresenter {
    private RoomDetailView view;
    private ZkApi api;

    public TongxinKeyPresenter(RoomDetailView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Sends rootKey and the new key as separate properties, with note alongside; Gson's
     * addProperty records a null string as JSON null rather than failing.
     */
    public void addPermanentKey(int roomId, String rootKey, String key, String note) {
        JsonObject params = new JsonObject();
        params.addProperty("type", "tongxin:permanent_key_add");
        params.addProperty("root_key", rootKey);
        params.addProperty("key", key);
        params.addProperty("note", note);
        api.verifyApartmentRoom(roomId, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.showPasswordAdded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the shared error handling happens before
                        // the view is told.
                        super.onError(e);
                        view.showAddPasswordFailed();
                    }
                });
    }

    public void loadRoomDetail(int roomId) {
        api.getApartmentRoomDetail(roomId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataApartmentRoomDetail>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataApartmentRoomDetail> resp) {
                        // Passes the whole response data to showRoomDetail, unlike
                        // RoomGatewayPresenter, which shows only the gateway.
                        view.showRoomDetail(resp.getData());
                    }
                });
    }

    /**
     * The password goes into the body as given under "password"; success calls onLockOpened, while
     * a failure gets only ApiSubscriber's default handling.
     */
    public void openLock(int roomId, String password) {
        JsonObject params = new JsonObject();
        params.addProperty("type", "tongxin:open_lock");
        params.addProperty("password", password);
        api.verifyApartmentRoom(roomId, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.onLockOpened();
                    }
                });
    }
}
