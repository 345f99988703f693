package com.syvevan.admin.di.component;

/**
 * Reads keyListView, which is set only by the KeyListView constructor.
 */
public final class KeyListViewFactory implements d.a.a_2 {
  public static KeyListView provideKeyListView(ViewModule instance) {
    return c.a.b_2.c(instance.keyListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
