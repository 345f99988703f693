/*
 * Connects AboutUsFragment's version label to the inflated layout and clears it again. The first
 * unbind drops the target reference, so unbind may run only once.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

/**
 * Binds the about page's version label.
 */
public class AboutUsFragment_ViewBinding implements Unbinder {
    private AboutUsFragment target;

    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks a TextView with the id version.
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutUsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVersion = null;
    }
}
