package com.syvevan.admin.lift.inject;

import android.content.Context;

import com.syvevan.admin.bean.Lift;

import java.util.List;

/**
 * setRefreshing and dismissLoading let the presenter end refresh and loading indicators.
 */
public interface LiftCallerView {
    void showLifts(List<Lift> lifts);

    Context getContext();

    void showLoadError();

    void setRefreshing(boolean refreshing);

    void dismissLoading();
}
