/*
 * Wires AddAdminFragment's ButterKnife fields and its add button to views in the inflated layout,
 * and undoes that in unbind.
 */
package com.syvevan.admin.mvp.admin.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class AddAdminFragment_ViewBinding implements Unbinder {
    private AddAdminFragment target;

    private View addAdminView;

    public AddAdminFragment_ViewBinding(final AddAdminFragment target, View source) {
        this.target = target;

        View view;
        // The Required lookups throw if a view id is missing or of another type; the string names
        // the field in that error.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mAdminPhone = Utils.findRequiredViewAsType(source, R.id.et_admin_phone, "field 'mAdminPhone'", EditText.class);
        target.mAdminNotes = Utils.findRequiredViewAsType(source, R.id.et_admin_notes, "field 'mAdminNotes'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_add_admin, "method 'addAdmin'");
        addAdminView = view;
        // DebouncingOnClickListener drops extra clicks made in quick succession, so a double tap
        // doesn't call addAdmin twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addAdmin();
            }
        });
    }

    @Override
    public void unbind() {
        AddAdminFragment target = this.target;
        // A second unbind throws. The button reference is kept only so its listener can be removed
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mAdminPhone = null;
        target.mAdminNotes = null;

        addAdminView.setOnClickListener(null);
        addAdminView = null;
    }
}
