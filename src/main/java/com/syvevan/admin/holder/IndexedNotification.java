/*
 * Pairs a Notification with an int index. Both values are set once in the constructor and read
 * back through getters, with no setters.
 */
package com.syvevan.admin.holder;

import com.syvevan.admin.bean.Notification;

public class IndexedNotification {
    private int index;
    private Notification notification;

    public IndexedNotification(int index, Notification notification) {
        this.index = index;
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public int getIndex() {
        return index;
    }
}
