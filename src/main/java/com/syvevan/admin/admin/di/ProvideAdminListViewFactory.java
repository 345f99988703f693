/*
 * Returns the module's AdminListView, throwing NullPointerException when the module was not
 * constructed with one.
 */
package com.syvevan.admin.admin.di;

import dagger.internal.Preconditions;

public final class ProvideAdminListViewFactory {
    public static AdminListView provideAdminListView(AdminModule module) {
        return Preconditions.checkNotNull(module.provideAdminListView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
