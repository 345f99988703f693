/*
 * Holds the views of a list screen: four RecyclerViews, a LinearLayout for the empty state and a
 * SwipeRefreshLayout, with no bound variables. ListBinding supplies these from its mapped slots.
 * Because four parameters share the RecyclerView type, constructor order alone ties each list to
 * its field.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AbstractListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final RecyclerView thirdList;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView fourthList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Mixing up firstList, secondList, thirdList or fourthList here still compiles, so any change
     * to the argument order must be matched in ListBinding's constructor call.
     */
    protected AbstractListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull RecyclerView firstList
            , @NonNull RecyclerView secondList
            , @NonNull RecyclerView thirdList
            , @NonNull LinearLayout emptyLayout
            , @NonNull RecyclerView fourthList
            , @NonNull SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.emptyLayout = emptyLayout;
        this.fourthList = fourthList;
        this.refreshLayout = refreshLayout;
    }
}
