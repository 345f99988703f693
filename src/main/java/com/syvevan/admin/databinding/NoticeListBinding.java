/*
 * Binding for a list screen made of a RecyclerView and a SwipeRefreshLayout under a LinearLayout
 * root. It binds no variables, so executeBindings only clears the dirty flags, and the two views
 * are exposed through the base class fields.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class NoticeListBinding extends RefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231343, 1);
        sViewsWithIds.put(2131231266, 2);
    }


    public NoticeListBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the root at index 0, the refresh layout at 1 and the list at 2,
        // the last two found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NoticeListBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (RecyclerView) objects[2], (SwipeRefreshLayout) objects[1]);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flags that make hasPendingBindings return
        // true.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // There is a single bit, and it only marks a pending pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, then false until
        // invalidateAll is called again.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Declared after its use, which is valid for a field. Its initial value of -1 holds until the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
}
