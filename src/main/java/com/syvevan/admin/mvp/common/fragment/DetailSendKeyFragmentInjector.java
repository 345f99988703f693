package com.syvevan.admin.mvp.common.fragment;

import com.syvevan.admin.mvp.key.send.KeySendPresenter;

/**
 * Sets the presenter field on DetailSendKeyFragment for dependency injection.
 */
public final class DetailSendKeyFragmentInjector {
    /**
     * Assigns the field directly, so it must stay visible to this package.
     */
    public static void setPresenter(DetailSendKeyFragment instance, KeySendPresenter presenter) {
        instance.presenter = presenter;
    }
}
