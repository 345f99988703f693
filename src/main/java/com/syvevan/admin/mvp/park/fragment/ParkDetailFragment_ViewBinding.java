/*
 * Connects a ParkDetailFragment to its inflated layout. The constructor finds the refresh layout
 * and the list, stores them in the fragment's fields, then finds five buttons and gives each a
 * debouncing click listener that calls the matching fragment method. The button views are kept in
 * fields so that unbind can later detach those listeners and clear every reference, including the
 * target. unbind may run only once.
 */
package com.syvevan.admin.mvp.park.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class ParkDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null marks the binding as already released.
     */
    private ParkDetailFragment target;

    /**
     * Each of these holds one bound button so unbind can remove its listener.
     */
    private View view2131231499;
    private View view2131231488;
    private View view2131231531;
    private View view2131231487;
    private View view2131231468;

    public ParkDetailFragment_ViewBinding(final ParkDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or of
        // another type, so a layout without these views fails at binding time.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendKey'");
        view2131231499 = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendKey();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record, "method 'checkRecord'");
        view2131231488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_lock, "method 'checkLock'");
        view2131231531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkLock();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rebinding, "method 'rebinding'");
        view2131231487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rebinding();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modname, "method 'modInfo'");
        view2131231468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modInfo();
            }
        });
    }

    @Override
    public void unbind() {
        ParkDetailFragment target = this.target;
        // A second unbind throws instead of running again on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Removing each listener lets the button drop its reference to the fragment, after which
        // the field is cleared.
        view2131231499.setOnClickListener(null);
        view2131231499 = null;
        view2131231488.setOnClickListener(null);
        view2131231488 = null;
        view2131231531.setOnClickListener(null);
        view2131231531 = null;
        view2131231487.setOnClickListener(null);
        view2131231487 = null;
        view2131231468.setOnClickListener(null);
        view2131231468 = null;
    }
}
