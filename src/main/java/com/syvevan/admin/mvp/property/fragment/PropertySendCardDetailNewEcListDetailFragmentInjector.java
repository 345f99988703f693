/*
 * Assigns the given FloorPresenter to a PropertySendCardDetailNewEcListDetailFragment's presenter
 * field, so injection can fill it.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.FloorPresenter;

public final class PropertySendCardDetailNewEcListDetailFragmentInjector {

  public static void injectPresenter(PropertySendCardDetailNewEcListDetailFragment instance, FloorPresenter value) {
    instance.presenter = value;
  }
}
