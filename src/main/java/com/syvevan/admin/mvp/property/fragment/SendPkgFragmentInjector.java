/*
 * Sets PropertySendPkgFragment's presenter field directly from within the same package.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.SendKeyPresenter;

public final class SendPkgFragmentInjector {
  public static void injectPresenter(PropertySendPkgFragment target, SendKeyPresenter presenter) {
    target.presenter = presenter;
  }
}
