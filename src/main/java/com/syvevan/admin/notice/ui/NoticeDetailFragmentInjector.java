/*
 * Stores the presenter into NoticeDetailFragment's package-private field, which only same-package
 * code can set.
 */
package com.syvevan.admin.notice.ui;

import com.syvevan.admin.notice.presenter.NoticeDetailPresenter;

public final class NoticeDetailFragmentInjector {
  public static void setPresenter(NoticeDetailFragment instance,
      NoticeDetailPresenter presenter) {
    instance.presenter = presenter;
  }

}
