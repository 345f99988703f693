/*
 * Looks up the refresh layout and the recycler view in the inflated view and assigns them to the
 * list fragment's fields; unbind clears both and may run only once, throwing on a second call.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class DetailListFragment_ViewBinding implements Unbinder {
    private DetailListFragment target;

    public DetailListFragment_ViewBinding(DetailListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing from the layout or belongs to a
        // view of another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DetailListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
