/*
 * Connects CorpListFragment's RecyclerView to the inflated layout and releases it on unbind, which
 * may run only once.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

/**
 * Binds the corp list fragment's list.
 */
public class CorpListFragment_ViewBinding implements Unbinder {
    private CorpListFragment target;

    public CorpListFragment_ViewBinding(CorpListFragment target, View source) {
        this.target = target;

        // Throws if the layout has no RecyclerView with the id recycler_view.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CorpListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field lets the detached list be collected while the fragment object lives
        // on.
        target.mRecyclerView = null;
    }
}
