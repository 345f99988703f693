/*
 * Connects the views of a NotificationDetailsFragment's layout to its fields and wires its agree
 * and refuse buttons to agreeRequest and refuseRequest, then undoes all of it in unbind. The
 * constructor looks up each view by id in the source view and fails if one is missing or has the
 * wrong type. It keeps the two clickable views so unbind can detach their listeners. unbind may
 * run only once, because the first call clears target and any later call throws
 * IllegalStateException.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class NotificationDetailsFragment_ViewBinding implements Unbinder {
    private NotificationDetailsFragment target;

    private View agreeView;
    private View refuseView;

    public NotificationDetailsFragment_ViewBinding(final NotificationDetailsFragment target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mAvatar'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
        target.mKeyName = Utils.findRequiredViewAsType(source, R.id.key_name, "field 'mKeyName'", TextView.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
        View view;
        // The agree view is looked up once and used both as the Button field and as the click
        // target, so the description string names both uses for the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.agree, "field 'mAgree' and method 'agreeRequest'");
        target.mAgree = Utils.castView(view, R.id.agree, "field 'mAgree'", Button.class);
        agreeView = view;
        // DebouncingOnClickListener routes clicks to doClick and filters rapid repeated taps, so
        // one quick double tap does not call agreeRequest twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agreeRequest();
            }
        });
        view = Utils.findRequiredView(source, R.id.refuse, "field 'mRefuse' and method 'refuseRequest'");
        target.mRefuse = Utils.castView(view, R.id.refuse, "field 'mRefuse'", Button.class);
        refuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refuseRequest();
            }
        });
    }

    @Override
    public void unbind() {
        NotificationDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind fail at the check above.
        this.target = null;

        target.mAvatar = null;
        target.mUserName = null;
        target.mUserPhone = null;
        target.mKeyName = null;
        target.mNote = null;
        target.mAgree = null;
        target.mRefuse = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // holding it after unbind.
        agreeView.setOnClickListener(null);
        agreeView = null;
        refuseView.setOnClickListener(null);
        refuseView = null;
    }
}
