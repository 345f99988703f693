package com.syvevan.admin.di.component;

/**
 * Reads actionView, which is set only by the ActionView constructor.
 */
public final class ActionViewFactory implements d.a.a_2 {
  public static ActionView provideActionView(ViewModule instance) {
    return c.a.b_2.c(instance.actionView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
