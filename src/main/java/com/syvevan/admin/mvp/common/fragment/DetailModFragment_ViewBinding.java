/*
 * Binds views for DetailModFragment with Butter Knife. The constructor looks up each view by id,
 * stores it in the fragment's fields, and wires the btn_mod click to modInfo through a debouncing
 * listener. unbind clears those fields and the listener; it can run only once, because a second
 * call throws.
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

public class DetailModFragment_ViewBinding implements Unbinder {
    private DetailModFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View modButton;

    public DetailModFragment_ViewBinding(final DetailModFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // has a different type, so fragment_detail_mod must contain each of these ids.
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
        target.mEditDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'mEditDes'", EditText.class);
        target.mDesLayout = Utils.findRequiredViewAsType(source, R.id.des_layout, "field 'mDesLayout'", LinearLayout.class);
        target.mEditCode = Utils.findRequiredViewAsType(source, R.id.index_code, "field 'mEditCode'", EditText.class);
        target.mEditInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'mEditInfo'", TextView.class);
        target.mInfoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'mInfoName'", TextView.class);
        target.mLabelDes = Utils.findRequiredViewAsType(source, R.id.label_des, "field 'mLabelDes'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_mod, "method 'modInfo'");
        modButton = view;
        // DebouncingOnClickListener ignores repeated clicks until its reset is posted, so a quick
        // double tap calls modInfo only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modInfo();
            }
        });
    }

    @Override
    public void unbind() {
        DetailModFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind hits the exception above.
        this.target = null;

        target.mEditName = null;
        target.mEditDes = null;
        target.mDesLayout = null;
        target.mEditCode = null;
        target.mEditInfo = null;
        target.mInfoName = null;
        target.mLabelDes = null;

        modButton.setOnClickListener(null);
        modButton = null;
    }
}
