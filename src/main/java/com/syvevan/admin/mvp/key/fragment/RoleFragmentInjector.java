/*
 * Assigns the presenter straight into RoleFragment's field, which works only while that field
 * stays package-private.
 */
package com.syvevan.admin.mvp.key.fragment;

import com.syvevan.admin.key.presenter.RolePresenter;

public final class RoleFragmentInjector {
  public static void injectPresenter(RoleFragment target,
                                     RolePresenter presenter) {
    target.presenter = presenter;
  }
}
