/*
 * Returns the module's KeyListView; a null one throws NullPointerException with the given message.
 */
package com.syvevan.admin.di.component;

public final class KeyListViewFactory {
  public static KeyListView provideKeyListView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.keyListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
