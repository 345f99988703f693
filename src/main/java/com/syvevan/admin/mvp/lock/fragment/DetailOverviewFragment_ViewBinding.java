/*
 * Connects the six text fields of the overview fragment to their views in the inflated layout and
 * sends taps on the copy button to copyMac. The copy button is not stored in the fragment, so this
 * binding keeps it for itself. unbind removes the listener, clears every field and marks the
 * binding used, after which a second unbind throws.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class DetailOverviewFragment_ViewBinding implements Unbinder {
    private DetailOverviewFragment target;

    private View copyMacView;

    public DetailOverviewFragment_ViewBinding(final DetailOverviewFragment target, View source) {
        this.target = target;

        View view;
        target.mLockModel = Utils.findRequiredViewAsType(source, R.id.lock_model, "field 'mLockModel'", TextView.class);
        target.mLockType = Utils.findRequiredViewAsType(source, R.id.lock_type, "field 'mLockType'", TextView.class);
        target.mLockMac = Utils.findRequiredViewAsType(source, R.id.lock_mac, "field 'mLockMac'", TextView.class);
        target.mBattery = Utils.findRequiredViewAsType(source, R.id.battery, "field 'mBattery'", TextView.class);
        target.mSetupTime = Utils.findRequiredViewAsType(source, R.id.setup_time, "field 'mSetupTime'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        // Looked up only for its tap, so findRequiredView is used without a cast; it still throws
        // if the id is missing.
        view = Utils.findRequiredView(source, R.id.copy_mac, "method 'copyMac'");
        copyMacView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing listener ignores a quick second tap, so one tap opens one dialog.
                target.copyMac();
            }
        });
    }

    @Override
    public void unbind() {
        DetailOverviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLockModel = null;
        target.mLockType = null;
        target.mLockMac = null;
        target.mBattery = null;
        target.mSetupTime = null;
        target.mStatus = null;

        copyMacView.setOnClickListener(null);
        copyMacView = null;
    }
}
