/*
 * Assigns the given GroupAddPresenter to the package-visible presenter field of a
 * PropertyFragment.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.GroupAddPresenter;

public final class PropertyFragmentInjector {
  public static void injectPresenter(PropertyFragment target,
      GroupAddPresenter presenter) {
    target.presenter = presenter;
  }
}
