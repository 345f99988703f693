/*
 * Sets a NotificationDetailsFragment's presenter field to the given KeyRequestPresenter, so the
 * fragment can use it after injection.
 */
package com.syvevan.admin.mvp.main.fragment;

import com.syvevan.admin.home.presenter.KeyRequestPresenter;

public final class NotificationDetailsFragmentInjector {

  public static void injectPresenter(NotificationDetailsFragment target,KeyRequestPresenter presenter) {
    target.presenter = presenter;
  }

}
