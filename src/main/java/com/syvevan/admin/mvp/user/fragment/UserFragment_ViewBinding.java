/*
 * Connects a UserFragment's search box, refresh layout and recycler view to views found under a
 * root view by numeric id. unbind nulls those three fields again. Lookups fail if a view is
 * missing or has the wrong type.
 */
package com.syvevan.admin.mvp.user.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.widget.SearchEditText;

public class UserFragment_ViewBinding implements Unbinder {
	private UserFragment target;

	public UserFragment_ViewBinding(UserFragment target, View source) {
		this.target = target;

		target.mSearchView = Utils.findRequiredViewAsType(source, 2131231298, "field 'mSearchView'", SearchEditText.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131231343, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131231274, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		UserFragment target = this.target;
		// target is cleared right after this check, so only the first unbind succeeds and any
		// later call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSearchView = null;
		target.mRefreshLayout = null;
		target.mRecyclerView = null;
	}
}
