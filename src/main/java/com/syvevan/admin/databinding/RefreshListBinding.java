/*
 * Abstract base that exposes a RecyclerView and a SwipeRefreshLayout as public fields. It binds no
 * variables, and NoticeListBinding supplies the mapped views.
 */
package com.syvevan.admin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;

    protected RefreshListBinding(Object obj, View view, int i, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, i);
        this.listView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }
}
