/*
 * Reads a page of notices from "bulletin_list"; the key and the nested type say bulletin, while
 * the elements are Notice objects.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Notice;
import com.syvevan.admin.bean.Pagination;

import java.util.List;

public class DataNotices {

    @SerializedName("bulletin_list")
    private BulletinList bulletinList;

    public BulletinList getBulletinList() {
        return bulletinList;
    }

    public void setBulletinList(BulletinList bulletinList) {
        this.bulletinList = bulletinList;
    }

    /**
     * Filled from items and pagination keys of the same names inside bulletin_list.
     */
    public static class BulletinList {
        private List<Notice> items;
        private Pagination pagination;

        public List<Notice> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<Notice> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }
}
