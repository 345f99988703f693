package com.syvevan.admin.lift.inject;

import android.content.Context;

import com.syvevan.admin.bean.ECGroup;

import java.util.List;

/**
 * showGroups and showCurrentGroups receive separate lists; showGroupCreated and
 * showGroupCreateFailed report whether a group was created.
 */
public interface LiftGroupView {
    Context getContext();

    void showNoMoreData();

    void showGroupCreateFailed();

    void setRefreshing(boolean refreshing);

    void showGroups(List<ECGroup> lifts);

    void showCurrentGroups(List<ECGroup> keyGroupList);

    void showGroupCreated();

    void showLoadMoreFailed();
}
