/*
 * Sets a MainFragment's presenter field to the given UpdatePresenter and keeps no state of its
 * own.
 */
package com.syvevan.admin.mvp.main.fragment;

import com.syvevan.admin.home.presenter.UpdatePresenter;

public final class MainFragmentInjector {

  public static void injectPresenter(MainFragment target,UpdatePresenter presenter) {
    target.presenter = presenter;
  }

}
