package com.syvevan.admin.di.component;

/**
 * Reads corpCardConfigView, which is set only by the CorpCardConfigView constructor, not by
 * CorpCardView.
 */
public final class CorpCardConfigViewFactory implements d.a.a_2 {
  public static CorpCardConfigView provideCorpCardConfigView(ViewModule instance) {
    return c.a.b_2.c(instance.corpCardConfigView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
