/*
 * Returns the module's CityView; a null one throws NullPointerException with the given message.
 */
package com.syvevan.admin.di.component;

public final class CityViewFactory {
  public static CityView provideCityView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.cityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
