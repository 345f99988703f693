/*
 * Connects ParkFragment's five @BindView fields to the views inside a given root view, and clears
 * them again. The constructor looks each one up by id and type, and unbind sets them back to null.
 * unbind may run only once per binding, since a second call finds target already cleared and
 * throws.
 */
package com.syvevan.admin.mvp.park.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class ParkFragment_ViewBinding implements Unbinder {
    private ParkFragment target;

    public ParkFragment_ViewBinding(ParkFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type, so the layout must contain all five views.
        target.mGroupLayout = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'mGroupLayout'", LinearLayout.class);
        target.mAreaGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_area, "field 'mAreaGroup'", RadioGroup.class);
        target.mZoneGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_zone, "field 'mZoneGroup'", RadioGroup.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ParkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroupLayout = null;
        target.mAreaGroup = null;
        target.mZoneGroup = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
