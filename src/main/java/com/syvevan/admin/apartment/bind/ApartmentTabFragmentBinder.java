/*
 * Assigns a presenter to ApartmentTabFragment's package-private field; BindingComponent calls it
 * during injection, so it must stay in this package.
 */
package com.syvevan.admin.apartment.bind;

import com.syvevan.admin.apartment.presenter.ApartmentSetupPresenter;

/**
 * 为ApartmentTabFragment注入presenter
 *
 */

public final class ApartmentTabFragmentBinder {
  public static void injectPresenter(ApartmentTabFragment fragment, ApartmentSetupPresenter presenter) {
    fragment.presenter = presenter;
  }
}
