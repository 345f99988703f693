/*
 * Returns the module's ModAdminView, throwing NullPointerException when the module was not
 * constructed with one.
 */
package com.syvevan.admin.admin.di;

import dagger.internal.Preconditions;

public final class ProvideModAdminViewFactory {
    public static ModAdminView provideModAdminView(AdminModule module) {
        return Preconditions.checkNotNull(module.provideModAdminView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
