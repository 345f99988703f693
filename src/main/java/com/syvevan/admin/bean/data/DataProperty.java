/*
 * Reads a page of Property items from the "ac_list" key, and the nested type is named after the
 * key, not the element.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Property;

import java.util.List;

public class DataProperty {

    @SerializedName("ac_list")
    private AcList acList;

    public AcList getAcList() {
        return acList;
    }

    public void setAcList(AcList acList) {
        this.acList = acList;
    }

    public static class AcList {
        /**
         * Package-private fields reached through the accessors, filled from items and pagination
         * keys inside ac_list.
         */
        List<Property> items;
        Pagination pagination;

        public List<Property> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<Property> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }
}
