/*
 * Assigns the given KeyListPresenter to the package-visible presenter field of a
 * PropertyDetailFragment.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.KeyListPresenter;

public final class PropertyDetailFragmentInjector {
  public static void injectPresenter(PropertyDetailFragment target,
      KeyListPresenter presenter) {
    target.presenter = presenter;
  }
}
