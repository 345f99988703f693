/*
 * Copies the given UserPresenter into the presenter field of a UserFragment instance.
 */
package com.syvevan.admin.mvp.user.fragment;

import com.syvevan.admin.feature.user.presenter.UserPresenter;

public final class UserFragment_MembersInjector {
  public static void injectPresenter(UserFragment instance, UserPresenter presenter) {
    instance.presenter = presenter;
  }
}
