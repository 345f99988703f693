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
     * Reaches ApartmentHierarchyPresenter, injected into ApartmentRoomListFragment by
     * injectRoomList; showUnits takes the same ApartmentRoomTop element type as the floor and
     * building lists.
     */
    void showFloors(List<ApartmentRoomTop> floorList);

    void showUnits(List<ApartmentRoomTop> unitList);

    Context getContext();

    void showBuildings(List<ApartmentRoomTop> buildingList);

    void showRoomAdded();

    void showRoomList(DataApartmentRoom.ApartmentRoomList rooms);
}
