/*
 * Returns the module's CorpCardView; a module built around another view makes this throw
 * NullPointerException.
 */
package com.syvevan.admin.di.component;

public final class CorpCardViewFactory {
  public static CorpCardView provideCorpCardView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.corpCardView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
