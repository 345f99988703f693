package com.syvevan.admin.mvp.dorm.di;

public final class DormKeysViewProvider implements d.a.a_2 {

  /**
   * Fails if the module was built with a DormView instead of a DormKeysView.
   */
  public static DormKeysView provideKeysView(DormModule instance) {
    return c.a.b_2.c(instance.getKeysView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
