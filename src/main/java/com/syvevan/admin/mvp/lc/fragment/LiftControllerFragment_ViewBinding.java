/*
 * Binds LiftControllerFragment's refresh layout and grid from the inflated layout and clears them
 * again in unbind, which can run only once before it throws IllegalStateException.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class LiftControllerFragment_ViewBinding implements Unbinder {
  private LiftControllerFragment target;

  public LiftControllerFragment_ViewBinding(LiftControllerFragment target, View source) {
    this.target = target;

    // A required lookup fails if the layout lacks either id or holds a view of another type, so
    // fragment_lift_controller must contain both.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiftControllerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind hits the null check above
    // instead of touching the fragment again.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
