package com.syvevan.admin.lock.di;

public final class ProvideKeyRecordViewFactory implements d.a.a_2 {
  public static KeyRecordView provideKeyRecordView(LockViewModule instance) {
    // Fails when the module was built without a KeyRecordView.
    return c.a.b_2.c(instance.getKeyRecordView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
