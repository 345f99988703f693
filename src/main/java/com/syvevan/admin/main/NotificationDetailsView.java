package com.syvevan.admin.main;

import android.content.Context;

/**
 * View for notification details, told the status a key request was answered with.
 */
public interface NotificationDetailsView {
    Context getContext();

    void showRequestAnswered(int status);

    void hideLoading();
}
