/*
 * Binds PropertyDetailFragment's refresh layout and list into its fields and sends taps on six
 * action views to the matching fragment methods, then undoes all of it in unbind. The constructor
 * needs an inflated layout holding every id it looks up. unbind may run only once, and a second
 * call throws.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class PropertyDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is nulled in unbind, which lets a repeated unbind be detected
     * and drops the reference to the fragment.
     */
    private PropertyDetailFragment target;

    /**
     * Each clickable view is kept only so that unbind can later remove its click listener.
     */
    private View sendKeyButton;
    private View checkRecordButton;
    private View checkLockButton;
    private View rebindingButton;
    private View modInfoButton;
    private View accessControlSettingButton;


    public PropertyDetailFragment_ViewBinding(final PropertyDetailFragment target, View source) {
        this.target = target;

        // A typed lookup fails with an error naming the field when the id is absent or the view
        // has another class, so a layout change shows up here at bind time.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        // The description string only feeds the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.send_card, "method 'sendKey'");
        sendKeyButton = view;
        // The debouncing base class filters clicks that follow one another too closely before it
        // calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendKey();
            }
        });
        // The remaining actions follow the same pattern, with each id mapped to one fragment
        // method and one stored view.
        view = Utils.findRequiredView(source, R.id.check_detail_record, "method 'checkRecord'");
        checkRecordButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.lock_info, "method 'checkLock'");
        checkLockButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkLock();
            }
        });
        view = Utils.findRequiredView(source, R.id.rebind, "method 'rebinding'");
        rebindingButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rebinding();
            }
        });
        view = Utils.findRequiredView(source, R.id.modify, "method 'modInfo'");
        modInfoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.acs, "method 'accessControlSetting'");
        accessControlSettingButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accessControlSetting();
            }
        });
    }

    @Override
    public void unbind() {
        PropertyDetailFragment target = this.target;
        // Clearing target before anything else makes unbind single-use, and this exception flags a
        // second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the fragment from holding on to its old views.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;


        // Removing each listener breaks the link from the view back to the fragment, and then the
        // stored view is released.
        sendKeyButton.setOnClickListener(null);
        sendKeyButton = null;
        checkRecordButton.setOnClickListener(null);
        checkRecordButton = null;
        checkLockButton.setOnClickListener(null);
        checkLockButton = null;
        rebindingButton.setOnClickListener(null);
        rebindingButton = null;
        modInfoButton.setOnClickListener(null);
        modInfoButton = null;
        accessControlSettingButton.setOnClickListener(null);
        accessControlSettingButton = null;
    }
}
