package com.syvevan.admin.apartment.mvp.component;

import android.content.Context;

/**
 * View contract for ItemEditPresenter, told whether an item's edit was saved.
 */
public interface KeyListView {
    Context getContext();

    void showSaveFailed();

    void showSaved();
}
