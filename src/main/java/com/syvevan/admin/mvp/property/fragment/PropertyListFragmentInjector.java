/*
 * Assigns the given AcListPresenter to the package-visible presenter field of a
 * PropertyListFragment.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.AcListPresenter;

public final class PropertyListFragmentInjector {
  public static void injectPresenter(PropertyListFragment target,
      AcListPresenter presenter) {
    target.presenter = presenter;
  }
}
