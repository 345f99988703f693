/*
 * Gives DaggerLockComponent the module's UnlockRecordView, or throws NullPointerException when the
 * module holds none.
 */
package com.syvevan.admin.lock.di;

public final class ProvideUnlockRecordViewFactory {
  public static UnlockRecordView provideUnlockRecordView(LockViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getUnlockRecordView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
