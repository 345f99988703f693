/*
 * Assigns the fragment's RecyclerView from the layout, throwing if the id is missing or of another
 * type; unbind clears it once.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class LiftControllerFloorFragment_ViewBinding implements Unbinder {
    private LiftControllerFloorFragment target;

    public LiftControllerFloorFragment_ViewBinding(LiftControllerFloorFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiftControllerFloorFragment target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
