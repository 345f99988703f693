package com.syvevan.admin.lift.inject;

import android.content.Context;

import com.syvevan.admin.bean.ECGroup;

import java.util.List;

/**
 * showGroups replaces the list and appendGroups adds a page; showGroupCreated and
 * showGroupCreateFailed report whether a group was created.
 */
public interface LiftGroupView {
    Context getContext();

    void showNoMoreData();

    void showGroupCreateFailed();

    void setRefreshing(boolean refreshing);

    void appendGroups(List<ECGroup> lifts);

    void showGroups(List<ECGroup> keyGroupList);

    void showGroupCreated();

    void showLoadMoreFailed();
}
