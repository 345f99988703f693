/*
 * Paged property list screen: replace or append properties, hide loading, and report end of data
 * or load-more failure.
 */
package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.Property;

import java.util.List;

public interface PropertyListView {
    void appendProperties(List<Property> items);
    void showProperties(List<Property> items);;
    Context getContext();
    void showNoMoreData();
    void hideLoading();
    void showLoadMoreFailed();
}
