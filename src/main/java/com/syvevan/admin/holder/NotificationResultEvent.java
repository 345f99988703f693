package com.syvevan.admin.holder;

/**
 * Result of handling one key request: the position of the notification in the list and its new
 * status (1 agreed, 2 refused).
 */
public class NotificationResultEvent {
    private int position;
    private int status;

    /**
     * status is 1 for agreed or 2 for refused. position indexes the notification list.
     */
    public NotificationResultEvent(int position, int status) {
        this.position = position;
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }
}
