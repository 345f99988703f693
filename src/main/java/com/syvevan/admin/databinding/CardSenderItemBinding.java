/*
 * Binds one CardSender to its row: the sender's name goes into nameView, and its MAC address,
 * passed through MacAddressUtils.format, goes into macView. setSender stores the object, sets bit
 * 1 in mDirtyFlags and asks for a rebind, while invalidateAll sets bit 2. executeBindings takes
 * and clears the flags under the lock and writes both texts when either bit is set. The image and
 * status views are held by the base class and are not written here.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvevan.admin.bean.CardSender;
import com.syvevan.admin.util.MacAddressUtils;

public class CardSenderItemBinding extends CardSenderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 means the sender changed and bit 2 means everything is stale; the initial -1 is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231066, 3);
        sViewsWithIds.put(2131231482, 4);
    }

    public CardSenderItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of five views: index 0 is the root, 1 and 2 are the name and
        // MAC views, and 3 and 4 are the views located through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardSenderItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (ImageView) objects[3], (TextView) objects[2], (TextView) objects[1], (TextView) objects[4]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.macView.setTag((Object) null);
        this.nameView.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String name;
        // The flags are read and reset together under the lock, so a setSender that races with
        // this pass is not lost: its bit lands in the fresh mDirtyFlags and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        CardSender sender = this.sender;

        String macText = null;
        // Example: right after construction the flags are 2, so 2 & 3 = 2 and both texts are
        // written; with no change pending the result is 0 and no view is touched.
        long changedFlags = (dirtyFlags & 3);
        if (changedFlags != 0) {
            if (sender != null) {
                name = sender.getName();
                macText = sender.getMacAddress();
            } else {
                name = null;
            }

            // format runs even when sender is null and receives null in that case.
            macText = MacAddressUtils.format(macText);
        } else {
            name = null;
        }


        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.macView, macText);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (5 != variableId) {
            handled = false;
        } else {
            // Variable id 5 is the sender; any other id is reported as not handled, and a value of
            // another type throws ClassCastException from the cast.
            setSender((CardSender) variable);
            handled = true;
        }
        return handled;
    }

    public void setSender(CardSender sender) {
        this.sender = sender;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}
