/*
 * Gives DaggerLockComponent the module's AddLockView, or throws NullPointerException when the
 * module holds none.
 */
package com.syvevan.admin.lock.di;

public final class ProvideAddLockViewFactory {
  public static AddLockView provideAddLockView(LockViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getAddLockView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
