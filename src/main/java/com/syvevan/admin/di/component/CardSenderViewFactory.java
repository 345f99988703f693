package com.syvevan.admin.di.component;

/**
 * Reads cardSenderView, which is set only by the CardSenderView constructor.
 */
public final class CardSenderViewFactory implements d.a.a_2 {
  public static CardSenderView provideCardSenderView(ViewModule instance) {
    return c.a.b_2.c(instance.cardSenderView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
