/*
 * Supplies the module's key view, throwing NullPointerException when the module was built without
 * one.
 */
package com.syvevan.admin.park.di;

public final class KeyViewProvider {

    public static KeyListView provideKeyView(ParkModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.getKeyView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
