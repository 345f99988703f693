/*
 * Assigns the given GroupEcPresenter to a PropertySendCardDetailNewEcListFragment's presenter
 * field, so injection can fill it.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.GroupEcPresenter;

public final class PropertySendCardDetailNewEcListFragmentInjector {

  public static void injectPresenter(PropertySendCardDetailNewEcListFragment instance, GroupEcPresenter value) {
    instance.presenter = value;
  }
}
