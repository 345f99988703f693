/*
 * Reads a page of parking entries, where "parking_list" is an object nesting the items array
 * beside its pagination.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Parking;

import java.util.List;

public class DataParking {

    @SerializedName("parking_list")
    private ParkingList parkingList;

    public ParkingList getParkingList() {
        return parkingList;
    }

    public void setParkingList(ParkingList parkingList) {
        this.parkingList = parkingList;
    }

    /**
     * Items and pagination keys match the field names, and an empty array gives an empty list.
     */
    public static class ParkingList {
        private List<Parking> items;
        private Pagination pagination;

        public List<Parking> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<Parking> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }
}
