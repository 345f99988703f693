/*
 * Wires SendKeyQrCodeFragment's views and clicks when constructed and undoes that in unbind. Each
 * required view is looked up in the inflated source, and the description string names the field or
 * method when an id is missing or has the wrong type. The four clickable views are kept so unbind
 * can remove their listeners. unbind nulls the fragment's fields and its own, so calling it a
 * second time throws.
 */
package com.syvevan.admin.mvp.common.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

/**
 * Links SendKeyQrCodeFragment's fields and click methods to views in the inflated layout.
 */
public class SendKeyQrCodeFragment_ViewBinding implements Unbinder {
    private SendKeyQrCodeFragment target;

    /**
     * These views are kept only so unbind can clear their listeners.
     */
    private View selectRoleView;

    private View pickBeginValidView;

    private View pickEndValidView;

    private View generateQrcodeView;

    public SendKeyQrCodeFragment_ViewBinding(final SendKeyQrCodeFragment target, View source) {
        this.target = target;

        target.mKeyName = Utils.findRequiredViewAsType(source, R.id.et_key_name, "field 'mKeyName'", EditText.class);
        target.mRoleLayout = Utils.findRequiredViewAsType(source, R.id.ll_role, "field 'mRoleLayout'", LinearLayout.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mNote'", EditText.class);
        View view;
        // One lookup serves both the field and the click handler: the view is found once, then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_role_name, "field 'mKeyRole' and method 'selectRole'");
        target.mKeyRole = Utils.castView(view, R.id.tv_role_name, "field 'mKeyRole'", TextView.class);
        selectRoleView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap starts a single
        // handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectRole();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_begin_valid, "field 'mTvBeginValid' and method 'pickBeginValid'");
        target.mTvBeginValid = Utils.castView(view, R.id.tv_begin_valid, "field 'mTvBeginValid'", TextView.class);
        pickBeginValidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickBeginValid();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_valid, "field 'mTvEndValid' and method 'pickEndValid'");
        target.mTvEndValid = Utils.castView(view, R.id.tv_end_valid, "field 'mTvEndValid'", TextView.class);
        pickEndValidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickEndValid();
            }
        });
        // The generate button gets a click handler only and has no field.
        view = Utils.findRequiredView(source, R.id.btn_generate, "method 'generateQrcode'");
        generateQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.generateQrcode();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fragment's fields be cleared after this.target is nulled.
        SendKeyQrCodeFragment target = this.target;
        // A null target marks an already unbound instance, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKeyName = null;
        target.mRoleLayout = null;
        target.mNote = null;
        target.mKeyRole = null;
        target.mTvBeginValid = null;
        target.mTvEndValid = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        selectRoleView.setOnClickListener(null);
        selectRoleView = null;
        pickBeginValidView.setOnClickListener(null);
        pickBeginValidView = null;
        pickEndValidView.setOnClickListener(null);
        pickEndValidView = null;
        generateQrcodeView.setOnClickListener(null);
        generateQrcodeView = null;
    }
}
