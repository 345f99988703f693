package com.syvevan.admin.binding;

public final class WifiViewProvider implements d.a.a_2 {

  /**
   * Gets a non-null value only for a module built with BindingModule(WifiView).
   */
  public static WifiView provideWifiView(BindingModule module) {
    return c.a.b_2.c(
        module.getWifiView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
