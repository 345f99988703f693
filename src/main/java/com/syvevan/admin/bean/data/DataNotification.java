/*
 * Reads a page of notifications from the "notification" key, which holds an object with the items
 * array and its pagination.
 */
package com.syvevan.admin.bean.data;

import com.syvevan.admin.bean.Notification;
import com.syvevan.admin.bean.Pagination;

import java.util.List;

public class DataNotification {

    /**
     * With no annotation, the JSON key is the field name.
     */
    private NotificationBean notification;

    public NotificationBean getNotification() {
        return notification;
    }

    public void setNotification(NotificationBean notification) {
        this.notification = notification;
    }

    public static class NotificationBean {
        /**
         * Package-private fields reached through the accessors; both are null when their keys are
         * missing.
         */
        List<Notification> items;
        Pagination pagination;

        public List<Notification> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setItems(List<Notification> items) {
            this.items = items;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }

    }
}
