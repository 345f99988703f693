package com.syvevan.admin.di.component;

/**
 * Reads cityView, which is set only by the CityView constructor.
 */
public final class CityViewFactory implements d.a.a_2 {
  public static CityView provideCityView(ViewModule instance) {
    return c.a.b_2.c(instance.cityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
