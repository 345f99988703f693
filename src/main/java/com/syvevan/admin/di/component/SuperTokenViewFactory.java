package com.syvevan.admin.di.component;

/**
 * Reads superTokenView, which is set only by the SuperTokenView constructor.
 */
public final class SuperTokenViewFactory implements d.a.a_2 {
  public static SuperTokenView provideSuperTokenView(ViewModule instance) {
    return c.a.b_2.c(instance.superTokenView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
