package com.syvevan.admin.main;

import android.content.Context;

/**
 * View for notification details, showing the unread count.
 */
public interface NotificationDetailsView {
    Context getContext();

    void showUnreadCount(int unreadCount);

    void hideLoading();
}
