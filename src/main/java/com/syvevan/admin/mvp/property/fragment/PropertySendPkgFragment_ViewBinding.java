/*
 * Connects a PropertySendPkgFragment to its layout: each view is looked up by id in source and
 * stored in a target field, and five views get debounced click listeners that call target methods.
 * The clickable views are also kept in this object's own fields so unbind can detach their
 * listeners. unbind clears every target field and listener and may run only once; a second call
 * throws.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;
import com.syvevan.admin.widget.MultiRadioGroup;

public class PropertySendPkgFragment_ViewBinding implements Unbinder {
    private PropertySendPkgFragment target;

    /**
     * Views whose click listeners unbind must detach.
     */
    private View view2131231450;

    private View view2131231403;

    private View view2131231428;

    private View view2131231498;

    private View view2131231065;

    public PropertySendPkgFragment_ViewBinding(final PropertySendPkgFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // description string names the field in that error message.
        target.mKeyNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_key_name, "field 'mKeyNameLayout'", LinearLayout.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_key_valid, "field 'mRadioGroup'", MultiRadioGroup.class);
        // One lookup serves both roles: the view becomes mKeyRole and also calls selectRole on
        // click.
        view = Utils.findRequiredView(source, R.id.tv_key_role, "field 'mKeyRole' and method 'selectRole'");
        target.mKeyRole = Utils.castView(view, R.id.tv_key_role, "field 'mKeyRole'", TextView.class);
        view2131231450 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a double tap runs selectRole once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectRole();
            }
        });
        target.mRoleLayout = Utils.findRequiredViewAsType(source, R.id.ll_role, "field 'mRoleLayout'", LinearLayout.class);
        // mNameLine and llPickTime are stored as plain View, with no cast.
        target.mNameLine = Utils.findRequiredView(source, R.id.name_line, "field 'mNameLine'");
        target.llPickTime = Utils.findRequiredView(source, R.id.ll_pick_time, "field 'llPickTime'");
        view = Utils.findRequiredView(source, R.id.tv_begin_valid, "field 'mTvBeginValid' and method 'pickBeginValid'");
        target.mTvBeginValid = Utils.castView(view, R.id.tv_begin_valid, "field 'mTvBeginValid'", TextView.class);
        view2131231403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickBeginValid();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_valid, "field 'mTvEndValid' and method 'pickEndValid'");
        target.mTvEndValid = Utils.castView(view, R.id.tv_end_valid, "field 'mTvEndValid'", TextView.class);
        view2131231428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickEndValid();
            }
        });
        // bt_send_key and ib_choice_phone only get a click handler and are not stored on the target.
        view = Utils.findRequiredView(source, R.id.bt_send_key, "method 'sendKey'");
        view2131231498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendKey();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_choice_phone, "method 'openContacts'");
        view2131231065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openContacts();
            }
        });
    }

    @Override
    public void unbind() {
        PropertySendPkgFragment target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind fails here instead
        // of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKeyNameLayout = null;
        target.mPhone = null;
        target.mRadioGroup = null;
        target.mKeyRole = null;
        target.mRoleLayout = null;
        target.mNameLine = null;
        target.llPickTime = null;
        target.mTvBeginValid = null;
        target.mTvEndValid = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        view2131231450.setOnClickListener(null);
        view2131231450 = null;
        view2131231403.setOnClickListener(null);
        view2131231403 = null;
        view2131231428.setOnClickListener(null);
        view2131231428 = null;
        view2131231498.setOnClickListener(null);
        view2131231498 = null;
        view2131231065.setOnClickListener(null);
        view2131231065 = null;
    }
}
