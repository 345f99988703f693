package com.syvevan.admin.lock.di;

public final class ProvideLockListViewFactory implements d.a.a_2 {
  public static LockListView provideLockListView(LockViewModule instance) {
    // Fails when the module was not built from a LockListView.
    return c.a.b_2.c(instance.getLockListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
