package com.syvevan.admin.apartment.mvp.component;

public final class PresenterModuleProvideQrViewFactory implements d.a.a_2 {
    /**
     * Reads the QR view from the module, so the module must have been built with a QrCodeView.
     */
    public static QrCodeView provideQrView(PresenterModule instance) {
        return c.a.b_2.c(instance.provideQrView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
