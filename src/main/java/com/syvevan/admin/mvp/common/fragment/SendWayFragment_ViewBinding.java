/*
 * Wires SendWayFragment's two buttons, found in the inflated view, to sendByPhone and sendByQrcode
 * through debounced listeners, and removes them in unbind. No fragment fields are set, so unbind
 * clears only the listeners and this binding's own references. A second unbind throws.
 */
package com.syvevan.admin.mvp.common.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

/**
 * Links SendWayFragment's two buttons to its click methods.
 */
public class SendWayFragment_ViewBinding implements Unbinder {
    private SendWayFragment target;

    private View sendByPhoneView;

    private View sendByQrcodeView;

    public SendWayFragment_ViewBinding(final SendWayFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.send_by_phone, "method 'sendByPhone'");
        sendByPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendByPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.send_by_qrcode, "method 'sendByQrcode'");
        sendByQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendByQrcode();
            }
        });
    }

    @Override
    public void unbind() {
        // target serves here only as the bound marker; nulling it makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        sendByPhoneView.setOnClickListener(null);
        sendByPhoneView = null;
        sendByQrcodeView.setOnClickListener(null);
        sendByQrcodeView = null;
    }
}
