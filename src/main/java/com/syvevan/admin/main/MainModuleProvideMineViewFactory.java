/*
 * Returns the module's MineView, throwing NullPointerException when the module was built with
 * another view.
 */
package com.syvevan.admin.main;

public final class MainModuleProvideMineViewFactory {
  public static MineView provideMineView(MainModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getMineView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
