/*
 * Binds one ApartmentPasswordRecord to a list row. The record's value is inserted into a format
 * string resource and shown in recordTypeView, and its creation time is shown in recordStatusView.
 * setRecord stores the record, sets bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings writes both texts whenever either bit is pending.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvevan.admin.bean.ApartmentPasswordRecord;

public class PasswordRecordItemBinding extends BasePasswordRecordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231517, 3);
    }


    public PasswordRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the root at index 0 and three text views at 1 to 3, the last one
        // found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PasswordRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (TextView) objects[2], (TextView) objects[1], (TextView) objects[3]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.recordTypeView.setTag((Object) null);
        this.recordStatusView.setTag((Object) null);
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
        String createdTime;
        String recordText;
        String createdTimeText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ApartmentPasswordRecord record = this.passwordRecord;
        String recordValue = null;
        // Example: after construction the flags are 2, and 2 & 3 = 2, so both texts are computed
        // and written; with 0 pending, nothing is touched.
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0) {
            // A null record leaves both the time and the value null. The value is still passed to
            // String.format, which prints a null argument for a %s placeholder as the text null.
            if (record != null) {
                createdTime = record.getCreatedTime();
            } else {
                createdTime = null;
            }
            if (record != null) {
                recordValue = record.getRecord();
            }
            createdTimeText = createdTime;
            // The format string is read from the row's own resources on every pass, so it follows
            // the view's current configuration.
            recordText = String.format(this.recordTypeView.getResources().getString(2131689506), new Object[]{recordValue});
        } else {
            createdTimeText = null;
            recordText = null;
        }
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.recordTypeView, recordText);
            TextViewBindingAdapter.setText(this.recordStatusView, createdTimeText);
        }
    }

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
        // Variable id 5 is the record; other ids are reported as not handled.
        if (5 != variableId) {
            handled = false;
        } else {
            setRecord((ApartmentPasswordRecord) variable);

            handled = true;
        }
        return handled;
    }

    public void setRecord(ApartmentPasswordRecord passwordRecord) {
        this.passwordRecord = passwordRecord;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
