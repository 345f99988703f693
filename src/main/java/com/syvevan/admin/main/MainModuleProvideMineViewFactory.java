package com.syvevan.admin.main;

public final class MainModuleProvideMineViewFactory implements d.a.a_2 {
  /**
   * Fails unless the module was built with a MineView.
   */
  public static MineView provideMineView(MainModule instance) {
    return c.a.b_2.c(instance.getMineView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
