/*
 * Assigns the given CityListPresenter to the package-visible presenter field of a
 * PropertyChooseProvinceFragment.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.CityListPresenter;

public final class ChooseProvincePresenterInjector {
  public static void injectPresenter(PropertyChooseProvinceFragment target,
      CityListPresenter presenter) {
    target.presenter = presenter;
  }
}
