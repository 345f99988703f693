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
     * showTopGateways takes the same ApartmentRoomTop element type as the room lists.
     */
    void showTopRooms(List<ApartmentRoomTop> rooms);

    void showTopGateways(List<ApartmentRoomTop> rooms);

    Context getContext();

    void showRecentRooms(List<ApartmentRoomTop> rooms);

    void showEmptyState();

    void showRoomList(DataApartmentRoom.ApartmentRoomList rooms);
}
