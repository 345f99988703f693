/*
 * Returns the module's GroupEcView; a null one throws NullPointerException with the given message.
 */
package com.syvevan.admin.di.component;

public final class GroupEcViewFactory {
  public static GroupEcView provideGroupEcView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.groupEcView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
