/*
 * Loads an apartment's buildings, units, floors and rooms one level at a time, adds rooms to a
 * floor, and shows each result on a RoomListView. Every method starts one ZkApi request on the io
 * scheduler and delivers the result on the Android main thread. On success it passes the list from
 * the response data to the matching view method. Failures go only to ApiSubscriber's own handling,
 * and the view gets no failure callback. The view's Context is read when each request starts, not
 * when it completes.
 */
package com.syvevan.admin.apartment.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.binding.RoomListView;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataApartmentBuilding;
import com.syvevan.admin.bean.data.DataApartmentFloor;
import com.syvevan.admin.bean.data.DataApartmentRoom;
import com.syvevan.admin.bean.data.DataApartmentUnit;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.network.ZkApi;

public class ApartmentHierarchyPresenter {
    private RoomListView view;
    private ZkApi api;

    public ApartmentHierarchyPresenter(RoomListView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Posts a JSON body with type "add_room" and the name to the floor identified by floorId; on
     * success showRoomAdded is called with no data from the response.
     */
    public void addRoom(int floorId, String name, String code) {
        JsonObject params = new JsonObject();
        params.addProperty("type", "add_room");
        params.addProperty("name", name);
        // subscribeOn io keeps the network call off the main thread, and observeOn mainThread lets
        // the onNext callback touch the view.
        api.verifyApartmentFloor(floorId, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.showRoomAdded();
                    }

                    // This override calls super, so ApiSubscriber's default error handling
                    // applies to this request.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Takes no filter, unlike the other loads; the building list from the response goes straight
     * to showBuildings.
     */
    public void loadBuildings() {
        api.getApartmentBuildings()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataApartmentBuilding>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataApartmentBuilding> response) {
                        view.showBuildings(response.getData().getApartmentBuildingList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Requests floors by unitId alone, with no building id, and passes getApartmentFloorList() to
     * showFloors.
     */
    public void loadFloors(int unitId) {
        api.getApartmentFloors(unitId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataApartmentFloor>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataApartmentFloor> response) {
                        view.showFloors(response.getData().getApartmentFloorList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Needs all three ids together, unlike loadFloors and loadUnits, which take one each, and
     * hands getRoomList() to showRoomList.
     */
    public void loadRooms(int buildingId, int unitId, int floorId) {
        api.getApartmentRooms(buildingId, unitId, floorId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataApartmentRoom>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataApartmentRoom> response) {
                        view.showRoomList(response.getData().getRoomList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Requests the units of one building and passes getApartmentUnitList() to showUnits.
     */
    public void loadUnits(int buildingId) {
        api.getApartmentBuildingUnits(buildingId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataApartmentUnit>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataApartmentUnit> response) {
                        view.showUnits(response.getData().getApartmentUnitList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
