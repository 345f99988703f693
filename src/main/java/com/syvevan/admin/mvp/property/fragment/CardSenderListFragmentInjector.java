/*
 * Sets CardSenderListFragment's package-private presenter field directly, since the fragment never
 * assigns it itself.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.CardSenderPresenter;

public final class CardSenderListFragmentInjector {
  public static void injectPresenter(CardSenderListFragment target, CardSenderPresenter presenter) {
    target.presenter = presenter;
  }
}
