/*
 * Stores the presenter into NoticeAddFragment's package-private field, which only code in the same
 * package can set.
 */
package com.syvevan.admin.notice.ui;

import com.syvevan.admin.notice.presenter.NoticeEditPresenter;

public final class NoticeAddFragmentInjector {
  public static void setPresenter(NoticeAddFragment instance,
      NoticeEditPresenter presenter) {
    instance.presenter = presenter;
  }

}
