/*
 * Assigns the presenter straight into SendKeyByPhoneFragment's field, which works only while that
 * field stays package-private.
 */
package com.syvevan.admin.mvp.key.fragment;

import com.syvevan.admin.key.presenter.SendKeyPresenter;

public final class SendKeyByPhoneFragmentInjector {
  public static void injectPresenter(SendKeyByPhoneFragment target,
                                     SendKeyPresenter presenter) {
    target.presenter = presenter;
  }
}
