package com.syvevan.admin.mvp.common.fragment;

import com.syvevan.admin.mvp.key.send.ItemEditPresenter;

/**
 * Sets the presenter field on DetailModFragment for dependency injection.
 */
public final class DetailModFragmentInjector {
    /**
     * Assigns the field directly, so it must stay visible to this package.
     */
    public static void setPresenter(DetailModFragment instance, ItemEditPresenter presenter) {
        instance.presenter = presenter;
    }
}
