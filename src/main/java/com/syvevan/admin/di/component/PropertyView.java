package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.Property;

import java.util.List;

/**
 * Like PropertyListView, plus the results of recording an issued card.
 */
public interface PropertyView {
    Context getContext();
    void appendProperties(List<Property> items);
    void showNoMoreData();
    void hideLoading();
    void showRecordFailed();
    void showCardRecorded();
    void showProperties(List<Property> items);
}
