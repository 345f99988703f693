package com.syvevan.admin.mvp.dorm.di;

public final class DormViewProvider implements d.a.a_2 {

  /**
   * Fails if the module was built with a DormKeysView instead of a DormView.
   */
  public static DormView provideDormView(DormModule instance) {
    return c.a.b_2.c(instance.getDormView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
