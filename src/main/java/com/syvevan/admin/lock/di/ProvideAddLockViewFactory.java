package com.syvevan.admin.lock.di;

public final class ProvideAddLockViewFactory implements d.a.a_2 {
  public static AddLockView provideAddLockView(LockViewModule instance) {
    // Fails when the module was not built from an AddLockView.
    return c.a.b_2.c(instance.getAddLockView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
