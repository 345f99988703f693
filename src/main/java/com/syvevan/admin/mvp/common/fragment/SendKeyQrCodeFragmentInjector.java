package com.syvevan.admin.mvp.common.fragment;

import com.syvevan.admin.mvp.key.send.QrcodePresenter;

/**
 * Sets the presenter field on SendKeyQrCodeFragment for dependency injection.
 */
public final class SendKeyQrCodeFragmentInjector {
    /**
     * Assigns the field directly, so it must stay visible to this package.
     */
    public static void setPresenter(SendKeyQrCodeFragment instance, QrcodePresenter presenter) {
        instance.presenter = presenter;
    }
}
