/*
 * Assigns a presenter into the list fragment's package-visible injected field, so injection code
 * can set it from outside the class.
 */
package com.syvevan.admin.apartment.bind;

import com.syvevan.admin.apartment.presenter.ApartmentHierarchyPresenter;

public final class ApartmentRoomFragmentInjector {
  public static void injectPresenter(ApartmentRoomListFragment target,
      ApartmentHierarchyPresenter presenter) {
    target.presenter = presenter;
  }
}
