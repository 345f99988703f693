package com.syvevan.admin.di.component;

/**
 * Reads groupAcView, which is set only by the GroupAcView constructor.
 */
public final class GroupAcViewFactory implements d.a.a_2 {
  public static GroupAcView provideGroupAcView(ViewModule instance) {
    return c.a.b_2.c(instance.groupAcView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
