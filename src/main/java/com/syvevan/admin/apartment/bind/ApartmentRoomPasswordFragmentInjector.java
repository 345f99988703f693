package com.syvevan.admin.apartment.bind;

import com.syvevan.admin.ui.apartment.presenter.DeleteKeyPresenter;

/**
 * Sets the injected delete presenter directly on the package-private field.
 */
public final class ApartmentRoomPasswordFragmentInjector {
  public static void injectPresenter(ApartmentRoomPasswordFragment target,
      DeleteKeyPresenter presenter) {
    target.presenter = presenter;
  }
}
