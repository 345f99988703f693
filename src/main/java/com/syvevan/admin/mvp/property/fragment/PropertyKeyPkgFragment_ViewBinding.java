/*
 * Binds PropertyKeyPkgFragment's refresh layout and list by id on construction and sets both to
 * null in unbind. A second unbind throws because target is already cleared.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class PropertyKeyPkgFragment_ViewBinding implements Unbinder {
    private PropertyKeyPkgFragment target;

    public PropertyKeyPkgFragment_ViewBinding(PropertyKeyPkgFragment target, View source) {
        this.target = target;

        // Throws with the field name in the message if the id is absent or the view has another
        // type, so the layout must contain both ids.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.fragment_property_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.fragment_property_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PropertyKeyPkgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
