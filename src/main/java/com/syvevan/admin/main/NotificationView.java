package com.syvevan.admin.main;

import android.content.Context;

import com.syvevan.admin.bean.Notification;

import java.util.List;

/**
 * Notification list view, with append for later pages and an accepted key request's result.
 */
public interface NotificationView {
  void showNotifications(List<Notification> notifications);

  Context getContext();

  void showNoMoreData();

  void hideLoading();

  void showLoadMoreFailed();

  void appendNotifications(List<Notification> notifications);

  void showRequestAccepted(int position);

  void showAcceptFailed();
}
