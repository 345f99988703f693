/*
 * Assigns a supplied KeyRecordPresenter directly into a DetailListFragment's presenter field,
 * which must be visible within this package.
 */
package com.syvevan.admin.mvp.lock.fragment;

import com.syvevan.admin.keyrecord.KeyRecordPresenter;

public final class DetailListFragmentInjector {
  public static void injectPresenter(DetailListFragment instance, KeyRecordPresenter presenter) {
    instance.presenter = presenter;
  }
}
