package com.syvevan.admin.main;

public final class MainModuleProvideCorpListViewFactory implements d.a.a_2 {
    /**
     * Fails unless the module was built with a CorpListView.
     */
    public static CorpListView provideCorpListView(MainModule instance) {
        return c.a.b_2.c(instance.getCorpListView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
