package com.syvevan.admin.di.component;

/**
 * Reads propertyView, which is set only by the PropertyView constructor.
 */
public final class PropertyViewFactory implements d.a.a_2 {
  public static PropertyView providePropertyView(ViewModule instance) {
    return c.a.b_2.c(instance.propertyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
