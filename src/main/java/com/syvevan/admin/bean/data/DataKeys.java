/*
 * Reads a page of keys from the "key_list" object, which nests the items array next to its
 * pagination.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Key;
import com.syvevan.admin.bean.Pagination;

import java.util.List;

public class DataKeys {

    @SerializedName("key_list")
    private KeyList keyList;

    public KeyList getKeyList() {
        return keyList;
    }

    public void setKeyList(KeyList keyList) {
        this.keyList = keyList;
    }

    /**
     * One page of Key items: an empty JSON array gives an empty list, while a missing items key
     * gives null.
     */
    public static class KeyList {
        private List<Key> items;
        private Pagination pagination;

        public List<Key> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<Key> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }

    }
}
