package com.syvevan.admin.di.component;

/**
 * Reads refreshView, which is set only by the RefreshView constructor.
 */
public final class RefreshViewFactory implements d.a.a_2 {
  public static RefreshView provideRefreshView(ViewModule instance) {
    return c.a.b_2.c(instance.refreshView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
