/*
 * Returns the module's KeyListView, throwing NullPointerException if the module was constructed
 * with another view.
 */
package com.syvevan.admin.apartment.mvp.component;

public final class PresenterModuleProvideListViewFactory {
    public static KeyListView provideListView(PresenterModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideListView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
