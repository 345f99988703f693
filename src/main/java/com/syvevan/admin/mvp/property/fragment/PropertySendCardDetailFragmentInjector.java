/*
 * Assigns the given PropertyPresenter to the fragment's presenter field, so injection can fill it.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.PropertyPresenter;

public final class PropertySendCardDetailFragmentInjector {

  public static void injectPresenter(PropertySendCardDetailFragment instance, PropertyPresenter value) {
    instance.presenter = value;
  }
}
