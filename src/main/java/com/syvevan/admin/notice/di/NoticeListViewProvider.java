/*
 * Returns the list view held by a NoticeModule, throwing NullPointerException when the module
 * holds none.
 */
package com.syvevan.admin.notice.di;

import dagger.internal.Preconditions;

public final class NoticeListViewProvider {
  public static NoticeListView provideListView(NoticeModule instance) {
    return Preconditions.checkNotNull(instance.getListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
