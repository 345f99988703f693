package com.syvevan.admin.di.component;

/**
 * Reads corpCardView, which is set only by the CorpCardView constructor.
 */
public final class CorpCardViewFactory implements d.a.a_2 {
  public static CorpCardView provideCorpCardView(ViewModule instance) {
    return c.a.b_2.c(instance.corpCardView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
