/*
 * Binds PropertyListFragment's refresh layout and recycler view by id on construction and nulls
 * them in unbind. unbind can run only once, because the cleared target makes a second call throw.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class PropertyListFragment_ViewBinding implements Unbinder {
    private PropertyListFragment target;

    public PropertyListFragment_ViewBinding(PropertyListFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if its id is missing or the view has a different
        // type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.fragment_property_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.fragment_property_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PropertyListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
