/*
 * Assigns the given DeviceBindPresenter to the package-visible presenter field of an
 * AddCardSenderFragment.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.DeviceBindPresenter;

public final class ChooseCityPresenterInjector {
  public static void injectPresenter(AddCardSenderFragment target,
      DeviceBindPresenter presenter) {
    target.presenter = presenter;
  }
}
