/*
 * Abstract data-binding base for a layout with a lock name text view, plus the handler fragment
 * that LockSettingBinding stores in setHandler and calls on a button click.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.apartment.bind.GatewayBindFragment;

public abstract class BaseLockBinding extends ViewDataBinding {
    public final TextView lockNameView;
    protected GatewayBindFragment mHandler;

    public abstract void setHandler(GatewayBindFragment handler);

    protected BaseLockBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView lockNameView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lockNameView = lockNameView2;
    }
}
