/*
 * Returns the module's PropertyView; a null one throws NullPointerException with the given
 * message.
 */
package com.syvevan.admin.di.component;

public final class PropertyViewFactory {
  public static PropertyView providePropertyView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.propertyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
