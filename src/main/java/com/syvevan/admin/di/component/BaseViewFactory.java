/*
 * Returns the module's BaseView; a null view throws NullPointerException with the given message.
 */
package com.syvevan.admin.di.component;

public final class BaseViewFactory {
  public static BaseView provideBaseView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.baseView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
