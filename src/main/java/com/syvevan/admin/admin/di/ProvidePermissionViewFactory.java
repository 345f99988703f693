/*
 * Returns the module's PermissionView, and throws NullPointerException when the module was not
 * constructed with one.
 */
package com.syvevan.admin.admin.di;

import dagger.internal.Preconditions;

public final class ProvidePermissionViewFactory {
    public static PermissionView providePermissionView(AdminModule module) {
        return Preconditions.checkNotNull(module.providePermissionView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
