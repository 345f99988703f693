/*
 * Returns the module's MainView, throwing NullPointerException when the module was built with
 * another view.
 */
package com.syvevan.admin.main;

public final class MainModuleProvideMainViewFactory {
  public static MainView provideMainView(MainModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
