/*
 * Reads and changes the gateway tied to a room, reporting to a GatewayView. loadRoomDetail shows
 * the room's current gateway, and setGateway changes it through the room's verify endpoint.
 * bindRoomGateway records a room and gateway pair through a separate endpoint. Each request runs
 * on the io scheduler and reports on the Android main thread.
 */
package com.syvevan.admin.apartment.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.binding.GatewayView;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataApartmentRoomDetail;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.network.ZkApi;

public class RoomGatewayPresenter {
    private GatewayView view;
    private ZkApi api;

    public RoomGatewayPresenter(GatewayView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Success produces no view callback; only a failure reaches the view, after ApiSubscriber's
     * own error handling runs.
     */
    public void bindRoomGateway(int roomId, int gatewayId) {
        JsonObject params = new JsonObject();
        params.addProperty("gateway_id", gatewayId);
        params.addProperty("room_id", roomId);
        api.recordBluetoothRc(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onBindGatewayFailed();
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
                        // Only the getTongxinGateway() part of the room detail is passed to the
                        // view.
                        view.showGateway(resp.getData().getTongxinGateway());
                    }
                });
    }

    public void setGateway(int roomId, int gatewayId) {
        JsonObject params = new JsonObject();
        // The type field selects the operation on the shared verifyApartmentRoom endpoint, which
        // TongxinKeyPresenter also calls with other types.
        params.addProperty("type", "tongxin:set_gateway");
        params.addProperty("gateway_id", gatewayId);
        api.verifyApartmentRoom(roomId, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.showGatewaySet();
                    }
                });
    }
}
