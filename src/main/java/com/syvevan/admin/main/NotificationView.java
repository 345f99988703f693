package com.syvevan.admin.main;

import android.content.Context;

import com.syvevan.admin.bean.Notification;

import java.util.List;

/**
 * Notification list view, with append for later pages and an empty state.
 */
public interface NotificationView {
  void showNotifications(List<Notification> notifications);

  Context getContext();

  void showLoading();

  void hideLoading();

  void showError();

  void appendNotifications(List<Notification> notifications);

  void showUnreadCount(int unreadCount);

  void showEmptyState();
}
