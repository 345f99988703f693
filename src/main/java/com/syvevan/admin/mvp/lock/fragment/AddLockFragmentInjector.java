/*
 * Assigns a supplied AddLockPresenter directly into an AddLockFragment's presenter field, which
 * must be visible within this package.
 */
package com.syvevan.admin.mvp.lock.fragment;

import com.syvevan.admin.keyrecord.AddLockPresenter;

public final class AddLockFragmentInjector {
  public static void injectPresenter(AddLockFragment instance, AddLockPresenter presenter) {
    instance.presenter = presenter;
  }
}
