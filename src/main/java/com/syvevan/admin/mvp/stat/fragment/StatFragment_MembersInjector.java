/*
 * Copies the given StatPresenter into the presenter field of a StatFragment instance.
 */
package com.syvevan.admin.mvp.stat.fragment;

import com.syvevan.admin.feature.stat.presenter.StatPresenter;

public final class StatFragment_MembersInjector {
  public static void injectPresenter(StatFragment instance, StatPresenter presenter) {
    instance.presenter = presenter;
  }
}
