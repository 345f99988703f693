/*
 * Reads a page of key packages, where "key_pkg_list" is an object carrying the items array and its
 * pagination side by side.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.KeyPkg;
import com.syvevan.admin.bean.Pagination;

import java.util.List;

public class DataKeyPkg {

    @SerializedName("key_pkg_list")
    private KeyPkgList keyPkgList;

    public KeyPkgList getKeyPkgList() {
        return keyPkgList;
    }

    public void setKeyPkgList(KeyPkgList keyPkgList) {
        this.keyPkgList = keyPkgList;
    }

    /**
     * The items and pagination keys match the field names, and each is null when its key is
     * missing.
     */
    public static class KeyPkgList {
        private List<KeyPkg> items;
        private Pagination pagination;

        public List<KeyPkg> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<KeyPkg> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }


}
