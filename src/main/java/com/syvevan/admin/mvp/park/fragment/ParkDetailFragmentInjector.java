/*
 * Sets a KeyPresenter into a ParkDetailFragment's keyPresenter field from outside that fragment's
 * class.
 */
package com.syvevan.admin.mvp.park.fragment;

import com.syvevan.admin.park.presenter.KeyPresenter;

/**
 * @see ParkDetailFragment
 */
public final class ParkDetailFragmentInjector {

  public static void injectPresenter(ParkDetailFragment instance, KeyPresenter presenter) {
    instance.keyPresenter = presenter;
  }
}
