package com.syvevan.admin.apartment.mvp.component;

import android.content.Context;

/**
 * View contract for the key list presenter, with hooks for the loading state.
 */
public interface KeyListView {
    Context getContext();

    void showLoading();

    void hideLoading();
}
