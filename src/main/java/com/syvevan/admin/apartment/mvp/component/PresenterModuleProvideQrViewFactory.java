/*
 * Returns the module's QrCodeView; throws NullPointerException if the module holds a list or
 * detail view instead.
 */
package com.syvevan.admin.apartment.mvp.component;

public final class PresenterModuleProvideQrViewFactory {
    public static QrCodeView provideQrView(PresenterModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideQrView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
