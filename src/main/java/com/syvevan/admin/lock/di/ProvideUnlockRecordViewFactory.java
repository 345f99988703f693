package com.syvevan.admin.lock.di;

public final class ProvideUnlockRecordViewFactory implements d.a.a_2 {
  public static UnlockRecordView provideUnlockRecordView(LockViewModule instance) {
    // Fails when the module was built without an UnlockRecordView.
    return c.a.b_2.c(instance.getUnlockRecordView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
