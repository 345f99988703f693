/*
 * Assigns the given GroupAcPresenter to a PropertySendCardDetailNewAcListFragment's presenter
 * field, so injection can fill it.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.GroupAcPresenter;

public final class PropertySendCardDetailNewAcListFragmentInjector {

  public static void injectPresenter(PropertySendCardDetailNewAcListFragment instance, GroupAcPresenter value) {
    instance.presenter = value;
  }
}
