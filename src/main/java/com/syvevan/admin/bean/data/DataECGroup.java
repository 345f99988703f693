/*
 * Reads a page of ECGroup items: the "ec_group_list" key holds an object whose items array and
 * pagination are read together into EcGroupList.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.ECGroup;
import com.syvevan.admin.bean.Pagination;

import java.util.List;

public class DataECGroup {

    @SerializedName("ec_group_list")
    EcGroupList ecGroupList;

    public EcGroupList getEcGroupList() {
        return ecGroupList;
    }

    public void setEcGroupList(EcGroupList ecGroupList) {
        this.ecGroupList = ecGroupList;
    }

    /**
     * Static nested holder for one page, keeping the items next to the paging data that describes
     * them.
     */
    public static class EcGroupList {
        private List<ECGroup> items;
        private Pagination pagination;

        public List<ECGroup> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<ECGroup> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }
}
