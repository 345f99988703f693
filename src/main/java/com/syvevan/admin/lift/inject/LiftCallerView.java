package com.syvevan.admin.lift.inject;

import android.content.Context;

import com.syvevan.admin.bean.Lift;

import java.util.List;

/**
 * setRefreshing lets the presenter show and end the refresh indicator; showLiftCreated and
 * showLiftCreateFailed report whether a lift controller was created.
 */
public interface LiftCallerView {
    void showLifts(List<Lift> lifts);

    Context getContext();

    void showLiftCreateFailed();

    void setRefreshing(boolean refreshing);

    void showLiftCreated();
}
