/*
 * Assigns AdminFragment's refresh layout and RecyclerView from the inflated view, failing if
 * either id is missing or of the wrong type, and clears them on unbind.
 */
package com.syvevan.admin.mvp.admin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class AdminFragment_ViewBinding implements Unbinder {
    private AdminFragment target;

    public AdminFragment_ViewBinding(AdminFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AdminFragment target = this.target;
        // Unbinding twice throws; nulling the fields drops the fragment's references to the old
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
