/*
 * Sets SendCardFragment's package-private presenter field directly, since the fragment never
 * assigns it itself.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.CorpCardPresenter;

public final class SendCardFragmentInjector {
  public static void injectPresenter(SendCardFragment target, CorpCardPresenter presenter) {
    target.presenter = presenter;
  }
}
