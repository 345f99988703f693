package com.syvevan.admin.main;

public final class MainModuleProvideMainViewFactory implements d.a.a_2 {
  /**
   * Fails unless the module was built with a MainView.
   */
  public static MainView provideMainView(MainModule instance) {
    return c.a.b_2.c(instance.getMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
