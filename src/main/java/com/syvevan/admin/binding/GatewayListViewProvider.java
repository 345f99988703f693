package com.syvevan.admin.binding;

public final class GatewayListViewProvider implements d.a.a_2 {

  /**
   * Gets a non-null value only for a module built with BindingModule(GatewayListView).
   */
  public static GatewayListView provideGatewayListView(BindingModule module) {
    return c.a.b_2.c(
        module.getGatewayListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
