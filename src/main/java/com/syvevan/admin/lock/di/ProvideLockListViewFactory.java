/*
 * Gives DaggerLockComponent the module's LockListView, or throws NullPointerException when the
 * module holds none.
 */
package com.syvevan.admin.lock.di;

public final class ProvideLockListViewFactory {
  public static LockListView provideLockListView(LockViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getLockListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
