/*
 * Gives DaggerLockComponent the module's KeyRecordView, or throws NullPointerException when the
 * module holds none.
 */
package com.syvevan.admin.lock.di;

public final class ProvideKeyRecordViewFactory {
  public static KeyRecordView provideKeyRecordView(LockViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getKeyRecordView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
