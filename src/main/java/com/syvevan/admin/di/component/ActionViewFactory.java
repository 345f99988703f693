/*
 * Returns the module's ActionView; a null view throws NullPointerException with the given message.
 */
package com.syvevan.admin.di.component;

public final class ActionViewFactory {
  public static ActionView provideActionView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.actionView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
