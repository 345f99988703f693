package com.syvevan.admin.lift.inject;

import android.content.Context;

import com.syvevan.admin.bean.ECGroup;

import java.util.List;

/**
 * showGroups and showCurrentGroups receive separate lists, and a loading flow is paired with
 * dismissLoading.
 */
public interface LiftGroupView {
    Context getContext();

    void showLoading();

    void showError();

    void setRefreshing(boolean refreshing);

    void showGroups(List<ECGroup> lifts);

    void showCurrentGroups(List<ECGroup> keyGroupList);

    void showLoadSuccess();

    void dismissLoading();
}
