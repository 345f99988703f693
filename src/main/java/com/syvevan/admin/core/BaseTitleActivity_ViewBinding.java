/*
 * Fills BaseTitleActivity's four title-bar fields from a source view, looking each up by numeric
 * view id with a type check, and unbind clears them again.
 */
package com.syvevan.admin.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseTitleActivity_ViewBinding implements Unbinder {
    private BaseTitleActivity target;

    public BaseTitleActivity_ViewBinding(BaseTitleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or of the wrong type, naming the
        // field in the message, so binding fails at once instead of leaving a null field.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, 2131231514, "field 'mTitleTextView'", TextView.class);
        target.mTitleBack = Utils.findRequiredViewAsType(source, 2131231069, "field 'mTitleBack'", ImageView.class);
        target.mRightTextButton = Utils.findRequiredViewAsType(source, 2131231516, "field 'mRightTextButton'", TextView.class);
        target.mRightImageButton = Utils.findRequiredViewAsType(source, 2131231070, "field 'mRightImageButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseTitleActivity target = this.target;
        // A second unbind is rejected, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mTitleBack = null;
        target.mRightTextButton = null;
        target.mRightImageButton = null;
    }
}
