/*
 * Returns the module's GroupAcView; a null one throws NullPointerException with the given message.
 */
package com.syvevan.admin.di.component;

public final class GroupAcViewFactory {
  public static GroupAcView provideGroupAcView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.groupAcView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
