/*
 * Returns the module's RefreshView; a null one throws NullPointerException with the given message.
 */
package com.syvevan.admin.di.component;

public final class RefreshViewFactory {
  public static RefreshView provideRefreshView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.refreshView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
