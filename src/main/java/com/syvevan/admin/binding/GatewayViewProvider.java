package com.syvevan.admin.binding;

public final class GatewayViewProvider implements d.a.a_2 {

  /**
   * Gets a non-null value only for a module built with BindingModule(GatewayView).
   */
  public static GatewayView provideGatewayView(BindingModule module) {
    return c.a.b_2.c(
        module.getGatewayView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
