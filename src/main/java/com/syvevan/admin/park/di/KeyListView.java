/*
 * Callbacks through which the key presenter delivers key pages, the last-page signal, and load or
 * reset failures to the screen.
 */
package com.syvevan.admin.park.di;

import android.content.Context;

import com.syvevan.admin.bean.Key;

import java.util.List;

public interface KeyListView {
    Context getContext();

    void onLastPage();

    void onLoadMoreError();

    void onResetError();

    void onParkingReset();

    void appendKeys(List<Key> keys);

    void showKeys(List<Key> keys);

    void onLoadError();
}
