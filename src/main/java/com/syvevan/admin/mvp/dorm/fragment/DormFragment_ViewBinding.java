/*
 * Binds DormFragment's six view fields to views found by id in the fragment's inflated layout, and
 * clears them again on unbind. The constructor must run after inflation, because each lookup
 * requires its view to exist with the expected type. unbind nulls every field so the fragment
 * stops holding its views.
 */
package com.syvevan.admin.mvp.dorm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;
import com.syvevan.admin.widget.SearchEditText;

public class DormFragment_ViewBinding implements Unbinder {
    private DormFragment target;

    /**
     * Each lookup fails with an error naming the field if the id is missing or the view has a
     * different type.
     */
    public DormFragment_ViewBinding(DormFragment target, View source) {
        this.target = target;

        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchEditText.class);
        target.mGroupLayout = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'mGroupLayout'", LinearLayout.class);
        target.mBuildingGroup = Utils.findRequiredViewAsType(source, R.id.building_group, "field 'mBuildingGroup'", RadioGroup.class);
        target.mFloorGroup = Utils.findRequiredViewAsType(source, R.id.floor_group, "field 'mFloorGroup'", RadioGroup.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DormFragment target = this.target;
        // A second call to unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.mGroupLayout = null;
        target.mBuildingGroup = null;
        target.mFloorGroup = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
