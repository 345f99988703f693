/*
 * Reads a page of locks, where "lock_list" is an object whose items array and pagination are read
 * into the nested LockList.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.bean.Pagination;

import java.util.List;

public class DataLocks {

    @SerializedName("lock_list")
    private LockList lockList;

    public LockList getLockList() {
        return lockList;
    }

    public void setLockList(LockList lockList) {
        this.lockList = lockList;
    }

    /**
     * Items and pagination keys match the field names, and either is null when its key is missing.
     */
    public static class LockList {
        private List<Lock> items;
        private Pagination pagination;

        public List<Lock> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<Lock> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }
}
