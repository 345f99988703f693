/*
 * Returns the module's CorpCardConfigView; if the module holds none, a NullPointerException
 * carries the given message.
 */
package com.syvevan.admin.di.component;

public final class CorpCardConfigViewFactory {
  public static CorpCardConfigView provideCorpCardConfigView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.corpCardConfigView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
