package com.syvevan.admin.di.component;

/**
 * Reads groupEcView, which is set only by the GroupEcView constructor.
 */
public final class GroupEcViewFactory implements d.a.a_2 {
  public static GroupEcView provideGroupEcView(ViewModule instance) {
    return c.a.b_2.c(instance.groupEcView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
