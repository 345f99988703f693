/*
 * Binds a selectable list item: a confirm button, a check box and an icon, using the item and
 * selected fields of its superclass. Changing selected, whether through setChecked or by the user
 * ticking the box via checkedListener, marks dirty bit 0x2. The next executeBindings copies that
 * value into the box and into the button's enabled state. The button's click listener is built
 * with this binding as its callback and leads to onItemClick, which asks the current item to
 * notify its callback.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.R;

public class CheckableItemBinding extends SelectItemBinding implements com.syvevan.admin.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is found by id. Slots 1 and 2 are the tagged button and check box, and
        // slot 0 is the root, giving the count of 4 passed below.
        sViewsWithIds.put(R.id.icon, 3);
    }

    @Nullable
    private final android.view.View.OnClickListener mOnClickListener;
    // writes the check box state back into "selected"
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            CheckableItemBinding binding = CheckableItemBinding.this;
            Boolean value = binding.selected;
            if (binding != null) {
                binding.setChecked(checked);
            }
        }
    };
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public CheckableItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CheckableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (CheckBox) bindings[2]
                , (ImageView) bindings[3]
        );
        this.confirmButton.setTag(null);
        this.checkBox.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new com.syvevan.admin.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // item
        com.syvevan.admin.apartment.bind.ApartmentFragment item = this.item;
        boolean itemJavaLangObjectNull = false;
        // item != null
        itemJavaLangObjectNull = (item) != (null);

        // A null item drops the click. item is copied into a local first, so the check and the
        // call use the same reference.
        if (itemJavaLangObjectNull) {
            item.notifyCallback();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 sets item and id 1 sets selected; any other id returns false to signal that the
        // variable was not taken.
        if (4 == variableId) {
            setViewModel((com.syvevan.admin.apartment.bind.ApartmentFragment) variable);
        } else if (1 == variableId) {
            setChecked((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syvevan.admin.apartment.bind.ApartmentFragment item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x1 records an item change, but executeBindings reads nothing from item, so this
            // rebind changes no view.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 0x4 lies inside the 0x6 mask and also
            // triggers listener setup, covering every branch of executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setChecked(@Nullable java.lang.Boolean checked) {
        this.selected = checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.InverseBindingListener checkAndroidDatabindingInverseBindingListenerCheckedandroidTextAttrChanged = this.checkedListener;
        java.lang.Boolean selected = this.selected;
        boolean selectedUnboxed = false;

        long dirtyFlagsAndInvBinds = dirtyFlags;
        // 0x6 catches a selected change (0x2) or a full invalidation (0x4). For example,
        // setChecked(null) leaves 0x2, safeUnbox turns null into false, and the button is disabled
        // and the box unchecked.
        dirtyFlagsAndInvBinds = (dirtyFlags & 0x6L);
        if ((dirtyFlagsAndInvBinds) != 0) {
            // java.lang.Boolean to unbox: selected
            selectedUnboxed = ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlagsAndInvBinds) != 0) {
            this.confirmButton.setEnabled(selectedUnboxed);
            // The adapter writes the box only when its state differs, so the value coming back
            // through checkedListener does not start another change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, selectedUnboxed);
        }
        // Listeners are attached only on a full invalidation, which the constructor schedules
        // once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(mOnClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkAndroidDatabindingInverseBindingListenerCheckedandroidTextAttrChanged);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
