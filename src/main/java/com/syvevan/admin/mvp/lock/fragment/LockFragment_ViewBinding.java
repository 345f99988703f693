/*
 * Binds LockFragment's three view fields from the inflated layout. If any id is missing or has the
 * wrong type, findRequiredViewAsType fails at bind time. unbind clears the fields and the stored
 * target.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;
import com.syvevan.admin.widget.SearchEditText;

public class LockFragment_ViewBinding implements Unbinder {
  private LockFragment target;

  public LockFragment_ViewBinding(LockFragment target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchEditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LockFragment target = this.target;
    // A second unbind call throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
