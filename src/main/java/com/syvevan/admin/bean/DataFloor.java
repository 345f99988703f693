/*
 * Wraps the ec_floor_list JSON object so Gson can read the nested response into two classes;
 * ECFloorList holds a page of Floor items and its Pagination data.
 */
package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataFloor {

    @SerializedName("ec_floor_list")
    private ECFloorList ecFloorList;

    public ECFloorList getEcFloorList() {
        return ecFloorList;
    }

    public void setEcFloorList(ECFloorList ecFloorList) {
        this.ecFloorList = ecFloorList;
    }

    public static class ECFloorList {
        /**
         * items is null, not an empty list, when the JSON leaves it out.
         */
        private List<Floor> items;
        private Pagination pagination;

        public List<Floor> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<Floor> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }
}
