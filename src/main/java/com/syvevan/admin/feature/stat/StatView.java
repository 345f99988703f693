package com.syvevan.admin.feature.stat;

import android.content.Context;

import com.syvevan.admin.bean.Stat;

import java.util.ArrayList;

/**
 * Callbacks for the statistics screen: the totals with the per-day rows, or a failure.
 */
public interface StatView {
    Context getContext();

    /**
     * stat holds the totals and stats holds one row per day.
     */
    void onStatsLoaded(Stat stat, ArrayList<Stat> stats);

    void onStatsLoadFailed();
}
