/*
 * Returns the module's CorpListView for CorpPresenter, throwing NullPointerException when the
 * module was built with another view.
 */
package com.syvevan.admin.main;

public final class MainModuleProvideCorpListViewFactory {
    public static CorpListView provideCorpListView(MainModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.getCorpListView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
