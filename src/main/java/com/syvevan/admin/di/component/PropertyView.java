package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.Property;

import java.util.List;

/**
 * Like PropertyListView but with an added showError callback.
 */
public interface PropertyView {
    Context getContext();
    void appendProperties(List<Property> items);
    void showLoading();
    void hideLoading();
    void showEmpty();
    void showError();
    void showProperties(List<Property> items);
}
