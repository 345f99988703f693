/*
 * Assigns a supplied KeyRecordPresenter2 directly into a UserDetailFragment's package-visible
 * presenter field.
 */
package com.syvevan.admin.mvp.lock.fragment;

import com.syvevan.admin.keyrecord.KeyRecordPresenter2;

public final class UserDetailFragmentInjector {
  public static void injectPresenter(UserDetailFragment instance, KeyRecordPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
