/*
 * Connects a DormDetailFragment to its inflated layout. It stores the refresh layout and the list
 * into the fragment's fields and attaches click listeners that call the fragment's five button
 * methods. unbind reverses this: it nulls the fragment's view fields and removes each listener, so
 * the views no longer reference the fragment.
 */
package com.syvevan.admin.mvp.dorm.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class DormDetailFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which checks it to refuse a second call.
     */
    private DormDetailFragment target;
    private View sendKeyView;
    private View checkRecordView;
    private View checkLockView;
    private View rebindingView;
    private View modInfoView;

    public DormDetailFragment_ViewBinding(final DormDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the quoted
        // member in the message, so a layout mismatch fails at bind time instead of later.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // One local is reused for each clickable view, and the matching field keeps that view so
        // unbind can detach its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.send_key, "method 'sendKey'");
        this.sendKeyView = view;
        // The debouncing listener ignores clicks that follow one another within the same frame, so
        // a fast double tap calls the target method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendKey();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_record, "method 'checkRecord'");
        this.checkRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_lock, "method 'checkLock'");
        this.checkLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkLock();
            }
        });
        view = Utils.findRequiredView(source, R.id.rebinding, "method 'rebinding'");
        this.rebindingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.rebinding();
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_info, "method 'modInfo'");
        this.modInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modInfo();
            }
        });
    }

    @Override
    public void unbind() {
        DormDetailFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are cleared first, then each listener is removed; this drops
        // the anonymous listeners that hold the fragment.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        this.sendKeyView.setOnClickListener(null);
        this.sendKeyView = null;
        this.checkRecordView.setOnClickListener(null);
        this.checkRecordView = null;
        this.checkLockView.setOnClickListener(null);
        this.checkLockView = null;
        this.rebindingView.setOnClickListener(null);
        this.rebindingView = null;
        this.modInfoView.setOnClickListener(null);
        this.modInfoView = null;
    }
}
