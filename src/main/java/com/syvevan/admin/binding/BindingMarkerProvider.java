package com.syvevan.admin.binding;

public final class BindingMarkerProvider implements d.a.a_2 {

  /**
   * Gets a non-null value only for a module built with BindingModule(BindingMarker).
   */
  public static BindingMarker provideMarker(BindingModule module) {
    return c.a.b_2.c(
        module.getMarker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
