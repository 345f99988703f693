/*
 * Returns the module's CardSenderView; a null one throws NullPointerException with the message.
 */
package com.syvevan.admin.di.component;

public final class CardSenderViewFactory {
  public static CardSenderView provideCardSenderView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.cardSenderView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
