/*
 * Stores the presenter into NoticeListFragment's package-private field, which only same-package
 * code can set.
 */
package com.syvevan.admin.notice.ui;

import com.syvevan.admin.notice.presenter.NoticeListPresenter;

public final class NoticeListFragmentInjector {
  public static void setPresenter(NoticeListFragment instance,
      NoticeListPresenter presenter) {
    instance.presenter = presenter;
  }

}
