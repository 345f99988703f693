/*
 * Returns the module's PropertyListView; a null one throws NullPointerException with the given
 * message.
 */
package com.syvevan.admin.di.component;

public final class PropertyListViewFactory {
  public static PropertyListView providePropertyListView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.propertyListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
