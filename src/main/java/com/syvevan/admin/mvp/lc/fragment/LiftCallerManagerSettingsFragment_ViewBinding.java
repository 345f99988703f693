/*
 * Connects a LiftCallerManagerSettingsFragment to its inflated layout: it looks up the two input
 * fields and two labels, assigns them to the fragment's fields, and routes nine buttons to the
 * fragment's single onClick. The constructor does all of this at once, and unbind undoes it by
 * clearing the fragment's fields and each button's listener. unbind can run only once.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class LiftCallerManagerSettingsFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's bound fields; it is null once unbinding has
     * happened.
     */
    private LiftCallerManagerSettingsFragment target;

    /**
     * Each button is kept so unbind can remove its listener without looking the view up again.
     */
    private View viewDiscoverRemote;
    private View viewDisconnectRemote;
    private View viewDiscoverLift;
    private View viewDisconnectLift;
    private View viewLoadFloors;
    private View viewReadFloorGroup;
    private View viewSetFloorGroup;
    private View viewSetDeviceGroup;
    private View viewReadDeviceGroup;

    public LiftCallerManagerSettingsFragment_ViewBinding(final LiftCallerManagerSettingsFragment target,
                                                         View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has the wrong type, so layout
        // and field types must agree.
        target.etRssi1 = Utils.findRequiredViewAsType(source, R.id.et_rssi_1, "field 'etRssi1'", EditText.class);
        target.etRssi2 = Utils.findRequiredViewAsType(source, R.id.et_rssi_2, "field 'etRssi2'", EditText.class);
        target.tvHouseDescription = Utils.findRequiredViewAsType(source, R.id.tv_house_description, "field 'tvHouseDescription'", TextView.class);
        target.tvDeviceGroupDescription = Utils.findRequiredViewAsType(source, R.id.tv_device_group_description, "field 'tvDeviceGroupDescription'", TextView.class);
        // Only presence is checked for the buttons, since onClick takes a plain View.
        view = Utils.findRequiredView(source, R.id.btn_discover_remote, "method 'onClick'");
        viewDiscoverRemote = view;
        // The debouncing listener drops a click that arrives right after another handled click, so
        // a fast double tap starts one operation, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_disconnect_remote, "method 'onClick'");
        viewDisconnectRemote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_discover_lift, "method 'onClick'");
        viewDiscoverLift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_disconnect_lift, "method 'onClick'");
        viewDisconnectLift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_load_floors, "method 'onClick'");
        viewLoadFloors = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read_floor_group, "method 'onClick'");
        viewReadFloorGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set_floor_group, "method 'onClick'");
        viewSetFloorGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set_device_group, "method 'onClick'");
        viewSetDeviceGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read_device_group, "method 'onClick'");
        viewReadDeviceGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiftCallerManagerSettingsFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRssi1 = null;
        target.etRssi2 = null;
        target.tvHouseDescription = null;
        target.tvDeviceGroupDescription = null;

        // Removing each listener drops the button's reference to the fragment, so the views no
        // longer hold it.
        viewDiscoverRemote.setOnClickListener(null);
        viewDiscoverRemote = null;
        viewDisconnectRemote.setOnClickListener(null);
        viewDisconnectRemote = null;
        viewDiscoverLift.setOnClickListener(null);
        viewDiscoverLift = null;
        viewDisconnectLift.setOnClickListener(null);
        viewDisconnectLift = null;
        viewLoadFloors.setOnClickListener(null);
        viewLoadFloors = null;
        viewReadFloorGroup.setOnClickListener(null);
        viewReadFloorGroup = null;
        viewSetFloorGroup.setOnClickListener(null);
        viewSetFloorGroup = null;
        viewSetDeviceGroup.setOnClickListener(null);
        viewSetDeviceGroup = null;
        viewReadDeviceGroup.setOnClickListener(null);
        viewReadDeviceGroup = null;
    }
}
