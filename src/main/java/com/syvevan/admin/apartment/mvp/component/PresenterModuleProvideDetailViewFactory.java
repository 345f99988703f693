package com.syvevan.admin.apartment.mvp.component;

public final class PresenterModuleProvideDetailViewFactory implements d.a.a_2 {
    /**
     * Reads the detail view from the module, so the module must have been built with a
     * KeyDetailView.
     */
    public static KeyDetailView provideDetailView(PresenterModule instance) {
        return c.a.b_2.c(instance.provideDetailView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
