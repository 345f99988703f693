package com.syvevan.admin.apartment.mvp.component;

public final class PresenterModuleProvideListViewFactory implements d.a.a_2 {
    /**
     * Reads the list view from the module, so the module must have been built with a KeyListView.
     */
    public static KeyListView provideListView(PresenterModule instance) {
        return c.a.b_2.c(instance.provideListView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
