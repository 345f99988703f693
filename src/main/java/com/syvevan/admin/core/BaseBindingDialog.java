/*
 * Dialog base that applies BaseBindingDialogStyle, inflates the subclass layout from getLayoutId,
 * keeps outside touches from closing it, and binds ButterKnife views after the content is set.
 */
package com.syvevan.admin.core;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.syvevan.admin.R;

public abstract class BaseBindingDialog extends androidx.appcompat.app.AppCompatDialog {
    public BaseBindingDialog(Context context) {
        super(context, R.style.BaseBindingDialogStyle);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
    }
}
