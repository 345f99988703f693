package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevan.admin.R;
import com.syvevan.admin.listener.PositionClickListener;
import com.syvevan.admin.mvp.property.fragment.AddCardSenderFragment;
import com.syvevan.admin.widget.ScanView;

/**
 * Binding for the add-card-sender layout. The tagged title view (index 1) toggles the scan; the
 * scan view and the list are found by id.
 */
public class PropertyFragmentBindingImpl extends PropertyFragmentBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes must stay below 4, the array size passed to mapBindings.
        sViewsWithIds.put(R.id.scan_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PropertyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the bindings array size: the root, the tagged title and two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PropertyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast fails with ClassCastException if the id table and the layout disagree on a view
        // type.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (ScanView) bindings[2]
                , (TextView) bindings[1]
        );
        // Index 0 is the root and must be a LinearLayout.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Runs last so the listener exists before the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 attaches the listener; setting the presenter only sets 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true when only 0x1 is pending, though executeBindings then does nothing.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 4 (presenter) is accepted.
        if (4 == variableId) {
            // Null is accepted; an object of another type throws ClassCastException.
            setPresenter((AddCardSenderFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable AddCardSenderFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Read into a local so a concurrent setPresenter cannot clear it between check and call.
        AddCardSenderFragment presenter = this.presenter;
        // Any position other than 1 is ignored.
        if (position == 1 && presenter != null) {
            presenter.toggleScan();
        }
    }
}
