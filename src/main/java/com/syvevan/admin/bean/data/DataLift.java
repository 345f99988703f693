/*
 * Reads a page of Lift items from the "ec_list" key; the class and element names say lift, while
 * the key and nested type say EC.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Lift;
import com.syvevan.admin.bean.Pagination;

import java.util.List;

public class DataLift {

    @SerializedName("ec_list")
    ECList ecList;

    public ECList getEcList() {
        return ecList;
    }

    public void setEcList(ECList ecList) {
        this.ecList = ecList;
    }

    /**
     * Holds the items array and the pagination of the ec_list object.
     */
    public static class ECList {
        private List<Lift> items;
        private Pagination pagination;

        public List<Lift> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<Lift> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }
}
