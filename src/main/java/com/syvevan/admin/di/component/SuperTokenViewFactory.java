/*
 * Returns the module's SuperTokenView; a null one throws NullPointerException with the given
 * message.
 */
package com.syvevan.admin.di.component;

public final class SuperTokenViewFactory {
  public static SuperTokenView provideSuperTokenView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.superTokenView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
