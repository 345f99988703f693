/*
 * Shows one Notice read-only: its title, content, start and end of validity, and creation time go
 * into five text views. setNotice stores the notice, sets bit 1, notifies property 5 and asks for
 * a rebind, while invalidateAll sets bit 2. executeBindings copies the five getters into the views
 * whenever either bit is set. The two buttons from the base class are mapped but not bound here.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvevan.admin.bean.Notice;

public class NoticeDetailBinding extends NoticeButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView validBeginView;
    private final TextView validEndView;
    private final TextView createdAtView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131230862, 6);
        sViewsWithIds.put(2131230861, 7);
    }


    public NoticeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eight views are mapped: index 0 is the root LinearLayout, which also serves as
        // buttonLayout, 1 to 5 are the text views, and 6 and 7 are the buttons found through
        // sViewsWithIds. The base class receives index 7 as its first button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NoticeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (Button) objects[7], (Button) objects[6], (LinearLayout) objects[0]);
        this.buttonLayout.setTag((Object) null);
        this.titleView = (TextView) objects[1];
        this.titleView.setTag((Object) null);
        this.contentView = (TextView) objects[2];
        this.contentView.setTag((Object) null);
        this.validBeginView = (TextView) objects[3];
        this.validBeginView.setTag((Object) null);
        this.validEndView = (TextView) objects[4];
        this.validEndView.setTag((Object) null);
        this.createdAtView = (TextView) objects[5];
        this.createdAtView.setTag((Object) null);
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
        String content;
        String createdAt;
        String validBegin;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Notice notice = this.notice;

        String title = null;
        long changedFlags = (dirtyFlags & 3);
        String validEnd;
        // With a pending change but no notice, all five views are set to null, which clears the
        // text of a previously bound notice. Example: setNotice(null) gives flags 1, and 1 & 3 =
        // 1, so every view is cleared.
        if (changedFlags != 0 && notice != null) {
            title = notice.getTitle();
            createdAt = notice.getCreatedAt();
            validEnd = notice.getValidEnd();
            validBegin = notice.getValidBegin();
            content = notice.getContent();
        } else {
            validEnd = null;
            content = null;
            validBegin = null;
            createdAt = null;
        }


        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.contentView, content);
            TextViewBindingAdapter.setText(this.validBeginView, validBegin);
            TextViewBindingAdapter.setText(this.validEndView, validEnd);
            TextViewBindingAdapter.setText(this.createdAtView, createdAt);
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
        // Only variable id 5 is accepted, and the value must be a Notice or the cast throws
        // ClassCastException.
        if (5 != variableId) {
            handled = false;
        } else {
            setNotice((Notice) variable);
            handled = true;
        }

        return handled;
    }

    /**
     * Declaration order does not affect its use inside methods. The -1 initializer runs before the
     * constructor body, so the constructor's invalidateAll still overwrites it with 2.
     */
    private long mDirtyFlags = -1;

    public void setNotice(Notice notice) {
        this.notice = notice;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
