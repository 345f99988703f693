/*
 * Connects the card sender connect layout to a CardSenderConnectFragment. The constructor maps the
 * root and the tagged button, and a PositionClickListener built with position 1 forwards button
 * clicks to onItemClick. executeBindings attaches that listener to the button. Pending work is
 * tracked in mDirtyFlags, which the constructor, invalidateAll, setFragment and executeBindings
 * share under the object's lock.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.listener.PositionClickListener;
import com.syvevan.admin.mvp.property.fragment.CardSenderConnectFragment;

/**
 * Binding for the card sender connect layout. The tagged button (index 1) calls startConnecting.
 */
public class ButtonFragmentBindingImpl extends ButtonFragmentBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Every bit starts set, so the binding counts as pending until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ButtonFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the bindings array size: the root and the tagged button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ButtonFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // The tags served only to let mapBindings locate the views, so they are cleared once the
        // views are mapped; setRootTag then ties the root view to this binding.
        this.mRootLayout.setTag(null);
        this.connectButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 attaches the listener; setting the fragment only sets 0x1.
            mDirtyFlags = 0x2L;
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
        // Only variable id 3 (fragment) is accepted.
        if (3 == variableId) {
            setFragment((CardSenderConnectFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable CardSenderConnectFragment fragment) {
        // The fragment is read at click time, so a new fragment takes effect without re-attaching
        // the listener; that is why only bit 0x1 is set here, and executeBindings ignores it.
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one synchronized step means bits that a later
        // setFragment sets survive for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x2, so the listener is attached once; a later
        // setFragment on its own leaves 0x1, and nothing is done.
        if ((dirtyFlags & 0x2L) != 0) {
            this.connectButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The field is read once into a local, so a concurrent setFragment(null) cannot null it
        // between the check and the call.
        CardSenderConnectFragment fragment = this.fragment;
        // Position 1 is the value mCallback1 was built with; any other position is ignored.
        if (position == 1 && fragment != null) {
            fragment.startConnecting();
        }
    }
}
