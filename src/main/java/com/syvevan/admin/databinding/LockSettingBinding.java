/*
 * Binds a layout with a lock name text and one button whose click is forwarded to a handler
 * fragment. setHandler stores the fragment, and onItemClick reads it when the button is clicked
 * and calls notifyDone. executeBindings does nothing but attach the button's listener on a full
 * rebind.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.listener.PositionClickListener;
import com.syvevan.admin.apartment.bind.GatewayBindFragment;

public class LockSettingBinding extends BaseLockBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps one layout id to slot 2, the text view that the constructor passes to the base as
     * lockNameView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; invalidateAll resets it to 2 so the listener is attached on the
     * first bind.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final Button settingButton;
    private final View.OnClickListener settingClickListener;

    static {
        sViewsWithIds.put(2131231058, 2);
    }

    /**
     * Slot 1 is the button and slot 0 the root; lockNameView keeps its tag because no binding
     * writes it.
     */
    private LockSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingButton = (Button) bindings[1];
        this.settingButton.setTag(null);
        setRootTag(root);
        // The single listener reports position 1, and onItemClick ignores the position because it
        // is the only one.
        this.settingClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    public LockSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // A null handler makes the click a no-op.
        GatewayBindFragment gatewayBindFragment = this.mHandler;
        boolean z = gatewayBindFragment != null;
        if (z) {
            gatewayBindFragment.notifyDone();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4, the handler, is accepted; any other id returns false.
        if (4 != variableId) {
            return false;
        }
        setHandler((GatewayBindFragment) variable);
        return true;
    }

    @Override
    public void setHandler(GatewayBindFragment Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 1 is never tested in executeBindings, so this rebind writes nothing; the handler
            // matters only when the button is clicked.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll, so setHandler alone never reattaches the listener.
        if ((j & 2) != 0) {
            this.settingButton.setOnClickListener(this.settingClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object arg1, int arg2) {
        return false;
    }
}
