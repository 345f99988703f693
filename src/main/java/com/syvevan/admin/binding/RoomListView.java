package com.syvevan.admin.binding;

import android.content.Context;

import com.syvevan.admin.bean.ApartmentRoomTop;
import com.syvevan.admin.bean.data.DataApartmentRoom;

import java.util.List;

/**
 * 视图 房间列表
 */

public interface RoomListView {

    /**
     * Reaches RoomListPresenter, injected into ApartmentRoomListFragment by injectRoomList;
     * showUnits takes the same ApartmentRoomTop element type as the room lists.
     */
    void showFloors(List<ApartmentRoomTop> rooms);

    void showUnits(List<ApartmentRoomTop> rooms);

    Context getContext();

    void showBuildings(List<ApartmentRoomTop> rooms);

    void showRoomAdded();

    void showRoomList(DataApartmentRoom.ApartmentRoomList rooms);
}
