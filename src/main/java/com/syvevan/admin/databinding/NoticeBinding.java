/*
 * Copies the four strings of a Notice into two EditText and two TextView fields held by
 * NoticeFormBinding. setNotice stores the notice, sets bit 1 and requests a rebind; invalidateAll
 * sets bit 2. executeBindings takes and clears the bits under the lock. When either bit is set, it
 * reads all four getters and writes all four texts together. Text flows one way only: nothing here
 * reads the inputs back into the Notice.
 */
package com.syvevan.admin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.Notice;

public class NoticeBinding extends NoticeFormBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * Bit 1 is a new notice and bit 2 a full invalidate; mask 3 in executeBindings covers both.
     * Every bit is set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public NoticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the root LinearLayout, and slots 1 to 4 are the views passed to
        // the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NoticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.titleEdit.setTag(null);
        this.contentEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.validBeginView.setTag(null);
        this.validEndView.setTag(null);

        // Must run after the views are taken from bindings and before invalidateAll schedules the
        // first rebind.
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the notice. Other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (2 == variableId) {
            setNotice((Notice) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int modelChanged, Object variable, int zero) {
        return false;
    }

    @Override
    public void setNotice(Notice Notice) {
        this.notice = Notice;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under one lock, so a setNotice call made during this pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Notice notice = this.notice;
        String noticeTitle = null;
        String noticeValidEnd = null;
        String noticeContent = null;
        String noticeValidBegin = null;

        long dirtyFlagsLocal = dirtyFlags & 3L;
        if (dirtyFlagsLocal != 0) {
            // A null notice leaves all four strings null, so all four views are cleared rather
            // than left showing the previous notice.
            if (notice != null) {
                // read Notice.title
                noticeTitle = notice.getTitle();
                // read Notice.validEnd
                noticeValidEnd = notice.getValidEnd();
                // read Notice.content
                noticeContent = notice.getContent();
                // read Notice.validBegin
                noticeValidBegin = notice.getValidBegin();
            }
        }


        // Handle Binding
        if (dirtyFlagsLocal != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, noticeContent);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, noticeTitle);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validBeginView, noticeValidBegin);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validEndView, noticeValidEnd);
        }

    }
}
