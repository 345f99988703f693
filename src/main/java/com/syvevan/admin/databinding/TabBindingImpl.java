/*
 * Binds the apartment tab layout by mapping its root, tab indicator and view pager into one array
 * and passing the two child views to the base class. The dirty flag is shared under the object's
 * lock by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvevan.admin.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for the apartment tab layout. Both views are found by id and nothing is bound, so
 * executing only clears the pending state.
 */
public class TabBindingImpl extends TabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child view's id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Starts with all bits set, and the constructor then replaces it through invalidateAll, so the
     * binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public TabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the bindings array size: the root plus two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MagicIndicator) bindings[1]
                , (ViewPager) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's view tag once mapBindings has read it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first rebind runs with every view already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit stands for "rebind everything"; because it is non-zero,
            // hasPendingBindings turns true until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so no field
        // change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs under the same lock as invalidateAll, so a reset cannot erase an invalidation made
        // on another thread halfway through.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
