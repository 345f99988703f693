/*
 * Sets a MineFragment's presenter field to the given UserPresenter and keeps no state of its own.
 */
package com.syvevan.admin.mvp.main.fragment;

import com.syvevan.admin.home.presenter.UserPresenter;

public final class MineFragmentInjector {

  public static void injectPresenter(MineFragment target,UserPresenter presenter) {
    target.presenter = presenter;
  }

}
