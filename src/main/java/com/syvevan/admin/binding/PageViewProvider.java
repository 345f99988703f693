package com.syvevan.admin.binding;

public final class PageViewProvider implements d.a.a_2 {

  /**
   * Gets a non-null value only for a module built with BindingModule(PageView).
   */
  public static PageView providePageView(BindingModule module) {
    return c.a.b_2.c(
        module.getPageView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
