/*
 * Assigns the given SuperTokenPresenter to the package-visible presenter field of a
 * CardSenderConnectFragment.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.SuperTokenPresenter;

public final class CardSenderConnectFragmentInjector {
  public static void injectPresenter(CardSenderConnectFragment target,
      SuperTokenPresenter presenter) {
    target.presenter = presenter;
  }
}
