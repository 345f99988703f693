/*
 * Returns the add view held by a NoticeModule, throwing NullPointerException when the module holds
 * none.
 */
package com.syvevan.admin.notice.di;

import dagger.internal.Preconditions;

public final class NoticeAddViewProvider {
  public static NoticeAddView provideAddView(NoticeModule instance) {
    return Preconditions.checkNotNull(instance.getAddView(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
