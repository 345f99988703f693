/*
 * Reads a page of rooms where "room_list" is an object, not an array, with items and pagination
 * nested inside it, so callers go through getRoomList() before reaching either.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.ApartmentRoom;
import com.syvevan.admin.bean.Pagination;

import java.util.List;

public class DataApartmentRoom {

    @SerializedName("room_list")
    private ApartmentRoomList roomList;

    public ApartmentRoomList getRoomList() {
        return roomList;
    }

    public void setRoomList(ApartmentRoomList roomList) {
        this.roomList = roomList;
    }

    /**
     * Mirrors the nested room_list object, and its items and pagination keys match the field
     * names.
     */
    public class ApartmentRoomList{
        /**
         * Null if the nested object has no items key.
         */
        private List<ApartmentRoom> items;
        private Pagination pagination;

        public List<ApartmentRoom> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<ApartmentRoom> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }
}
