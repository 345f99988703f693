/*
 * Sets a NotificationFragment's package-visible presenter field to the given
 * NotificationPresenter, so the fragment can load and accept notifications.
 */
package com.syvevan.admin.mvp.main.fragment;

import com.syvevan.admin.home.presenter.NotificationPresenter;

public final class NotificationFragmentInjector {

  public static void injectPresenter(NotificationFragment target,NotificationPresenter presenter) {
    target.presenter = presenter;
  }

}
