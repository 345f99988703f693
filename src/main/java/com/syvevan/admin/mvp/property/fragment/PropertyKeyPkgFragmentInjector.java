/*
 * Assigns the given KeyPackagePresenter to the package-visible presenter field of a
 * PropertyKeyPkgFragment.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.KeyPackagePresenter;

public final class PropertyKeyPkgFragmentInjector {
  public static void injectPresenter(PropertyKeyPkgFragment target,
      KeyPackagePresenter presenter) {
    target.presenter = presenter;
  }
}
