package com.syvevan.admin.di.component;

/**
 * Reads only the propertyListView field, which is null unless the module was built with the
 * PropertyListView constructor.
 */
public final class PropertyListViewFactory implements d.a.a_2 {
  public static PropertyListView providePropertyListView(ViewModule instance) {
    return c.a.b_2.c(instance.propertyListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
