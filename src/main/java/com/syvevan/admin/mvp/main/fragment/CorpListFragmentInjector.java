/*
 * Assigns a given CorpPresenter to a CorpListFragment's presenter field, so the fragment can call
 * it later.
 */
package com.syvevan.admin.mvp.main.fragment;

import com.syvevan.admin.home.presenter.CorpPresenter;

public final class CorpListFragmentInjector {

  public static void injectPresenter(CorpListFragment target,CorpPresenter presenter) {
    target.presenter = presenter;
  }

}
