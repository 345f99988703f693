/*
 * Binds the add-lock fragment's device list, scan widget and scan button from an inflated view
 * into the fragment's fields, and routes taps on the button to the fragment's scanDevice handler.
 * unbind reverses each step, and a binding can be released only once.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;
import com.syvevan.admin.widget.ScanView;

public class AddLockFragment_ViewBinding implements Unbinder {
    private AddLockFragment target;

    /**
     * Kept so unbind can remove the click listener it set on the scan button.
     */
    private View scanLockView;

    public AddLockFragment_ViewBinding(final AddLockFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mScanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScanView'", ScanView.class);
        view = Utils.findRequiredView(source, R.id.scan_lock, "field 'mScanLock' and method 'scanDevice'");
        target.mScanLock = Utils.castView(view, R.id.scan_lock, "field 'mScanLock'", TextView.class);
        scanLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is cast to TextView because scanDevice takes one; the debouncing
                // listener drops rapid repeat taps.
                target.scanDevice(Utils.castParam(p0, "doClick", 0, "scanDevice", 0, TextView.class));
            }
        });
    }

    @Override
    public void unbind() {
        AddLockFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mScanView = null;
        target.mScanLock = null;

        scanLockView.setOnClickListener(null);
        scanLockView = null;
    }
}
