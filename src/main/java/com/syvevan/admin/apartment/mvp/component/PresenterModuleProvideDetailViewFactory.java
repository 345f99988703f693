/*
 * Returns the module's KeyDetailView, throwing NullPointerException when the module was built with
 * a different view type.
 */
package com.syvevan.admin.apartment.mvp.component;

public final class PresenterModuleProvideDetailViewFactory {
    public static KeyDetailView provideDetailView(PresenterModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideDetailView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
