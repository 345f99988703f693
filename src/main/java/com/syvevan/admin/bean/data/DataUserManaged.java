/*
 * Reads a page of managed users, where "user_list" is an object nesting the items array beside its
 * pagination.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.UserManage;

import java.util.List;

public class DataUserManaged {

    @SerializedName("user_list")
    private UserList userList;

    public UserList getUserList() {
        return userList;
    }

    public void setUserList(UserList userList) {
        this.userList = userList;
    }

    /**
     * The items and pagination keys match the field names, and each is null when its key is
     * missing.
     */
    public static class UserList {
        private List<UserManage> items;
        private Pagination pagination;

        public List<UserManage> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<UserManage> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }

    }
}
