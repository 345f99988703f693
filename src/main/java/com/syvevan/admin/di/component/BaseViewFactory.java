package com.syvevan.admin.di.component;

/**
 * Reads baseView, which is set only by the BaseView constructor.
 */
public final class BaseViewFactory implements d.a.a_2 {
  public static BaseView provideBaseView(ViewModule instance) {
    return c.a.b_2.c(instance.baseView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
