/*
 * Returns the module's PageView for TongxinDelKeyPresenter; throws NullPointerException if the
 * module holds another view.
 */
package com.syvevan.admin.binding;

public final class PageViewProvider {

  public static PageView providePageView(BindingModule module) {
    return dagger.internal.Preconditions.checkNotNull(
        module.getPageView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
