/*
 * Assigns a supplied LockListPresenter directly into a LockFragment's package-visible presenter
 * field.
 */
package com.syvevan.admin.mvp.lock.fragment;

import com.syvevan.admin.keyrecord.LockListPresenter;

public final class LockFragmentInjector {
  public static void injectPresenter(LockFragment instance, LockListPresenter presenter) {
    instance.presenter = presenter;
  }
}
