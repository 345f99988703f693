/*
 * Returns the detail view held by a NoticeModule, throwing NullPointerException when the module
 * holds none.
 */
package com.syvevan.admin.notice.di;

import dagger.internal.Preconditions;

public final class NoticeDetailViewProvider {
  public static NoticeDetailView provideDetailView(NoticeModule instance) {
    return Preconditions.checkNotNull(instance.getDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
