/*
 * Connects the fragment's annotated fields and click handlers to its layout. The constructor looks
 * up each view in source by id, assigns it to the matching fragment field and attaches click
 * listeners that call the fragment's methods. References to the clickable views are kept so unbind
 * can later detach those listeners and clear every field. A binder is meant to be unbound once,
 * and a second unbind throws.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.syvevan.admin.R;
import com.syvevan.admin.widget.MultiRadioGroup;

public class LiftControllerSendKeyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private LiftControllerSendKeyFragment target;

    /**
     * Each of these views carries a click listener and is held only so unbind can remove it.
     */
    private View viewKeyRole;

    private View viewBeginValid;

    private View viewEndValid;

    private View viewAllSelect;

    private View viewSelectLifts;

    private View viewSendKey;

    public LiftControllerSendKeyFragment_ViewBinding(final LiftControllerSendKeyFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has the
        // wrong type, and the quoted text names the field or method in that error.
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'",
                MultiRadioGroup.class);
        // key_role is both a field and a click target, so the view is fetched once, cast for the
        // field and given the listener. DebouncingOnClickListener ignores further clicks until the
        // main thread has handled the first one, so one rapid double tap does not open the role
        // screen twice.
        view = Utils.findRequiredView(source, R.id.key_role, "field 'mKeyRole' and method 'selectRole'");
        target.mKeyRole = Utils.castView(view, R.id.key_role, "field 'mKeyRole'", TextView.class);
        viewKeyRole = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectRole();
            }
        });
        target.mRoleLayout = Utils.findRequiredViewAsType(source, R.id.role_layout, "field 'mRoleLayout'",
                LinearLayout.class);
        target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'mFlexboxLayout'",
                FlexboxLayout.class);
        target.llPickTime = Utils.findRequiredView(source, R.id.ll_pick_time, "field 'llPickTime'");
        view = Utils.findRequiredView(source, R.id.tv_begin_valid, "field 'mTvBeginValid' and method 'pickBeginValid'");
        target.mTvBeginValid = Utils.castView(view, R.id.tv_begin_valid, "field 'mTvBeginValid'", TextView.class);
        viewBeginValid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickBeginValid();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_valid, "field 'mTvEndValid' and method 'pickEndValid'");
        target.mTvEndValid = Utils.castView(view, R.id.tv_end_valid, "field 'mTvEndValid'", TextView.class);
        viewEndValid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickEndValid();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_select, "field 'mAllSelectView' and method 'selectAll'");
        target.mAllSelectView = Utils.castView(view, R.id.all_select, "field 'mAllSelectView'", CheckBox.class);
        viewAllSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAll();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        // ll_select_lifts and sendKey have no field, only a click handler, and they get the same
        // debounce as the other clickable views.
        view = Utils.findRequiredView(source, R.id.ll_select_lifts, "method 'showLiftsDialog'");
        viewSelectLifts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showLiftsDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.sendKey, "method 'sendKey'");
        viewSendKey = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendKey();
            }
        });
    }

    @Override
    public void unbind() {
        LiftControllerSendKeyFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhone = null;
        target.mRadioGroup = null;
        target.mKeyRole = null;
        target.mRoleLayout = null;
        target.mFlexboxLayout = null;
        target.llPickTime = null;
        target.mTvBeginValid = null;
        target.mTvEndValid = null;
        target.mAllSelectView = null;
        target.mRecyclerView = null;
        viewKeyRole.setOnClickListener(null);
        viewKeyRole = null;
        viewBeginValid.setOnClickListener(null);
        viewBeginValid = null;
        viewEndValid.setOnClickListener(null);
        viewEndValid = null;
        viewAllSelect.setOnClickListener(null);
        viewAllSelect = null;
        viewSelectLifts.setOnClickListener(null);
        viewSelectLifts = null;
        viewSendKey.setOnClickListener(null);
        viewSendKey = null;
    }
}
