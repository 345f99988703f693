/*
 * Shows one ApartmentRoomTop as a RadioButton, with its name as the label and its selected state
 * as the check mark. setRoomTop registers the object as observed local field 0, so later property
 * changes arrive through onFieldChange and onChangeRoomTop. The dirty bits are 1 for a new or
 * wholly changed object, 2 for a selected-state change and 4 for a full invalidation.
 * executeBindings redraws only what those bits require.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvevan.admin.bean.ApartmentRoomTop;

public class RoomTopRadioBinding extends RoomTopItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RadioButton radioButton;
    private long mDirtyFlags = -1;

    public RoomTopRadioBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RoomTopRadioBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The third argument 1 reserves one observed local field, which is used as index 0 for the
        // room top.
        super(bindingComponent, root, 1);
        this.radioButton = (RadioButton) objects[0];
        this.radioButton.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }


    // field id 0 marks the whole object as changed, 8 only its selected state
    private boolean onChangeRoomTop(ApartmentRoomTop roomTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id reports no change; a true result lets
        // the library schedule a rebind.
        boolean changed;
        switch (localFieldId) {
            case 0: {
                changed = this.onChangeRoomTop((ApartmentRoomTop) object, fieldId);
                break;
            }
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String name;
        boolean selected;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ApartmentRoomTop roomTop = this.roomTop;

        long changedFlags = (dirtyFlags & 7);
        if (changedFlags != 0) {
            // The name is read only when bit 1 or bit 4 is set, since a selected-state change
            // alone leaves the label alone.
            if ((changedFlags & 5) != 0 && roomTop != null) {
                name = roomTop.getName();
            } else {
                name = null;
            }

            // The checked state is read for any pending bit, and a null room top unchecks the
            // button.
            if (roomTop != null) {
                selected = roomTop.isSelected();
            } else {
                selected = false;
            }
        } else {
            name = null;
            selected = false;
        }

        if (changedFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, selected);
        }

        // Example: a selected-state change gives flags 2, and 2 & 7 = 2, so setChecked runs, while
        // 2 & 5 = 0 leaves the label as it was; setRoomTop gives flags 1, and 1 & 5 = 1, so both
        // the label and the check mark are refreshed.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.radioButton, name);
        }

    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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
        // Variable id 5 is the room top; other ids are reported as not handled.
        if (5 != variableId) {
            handled = false;
        } else {
            setRoomTop((ApartmentRoomTop) variable);

            handled = true;
        }

        return handled;
    }

    public void setRoomTop(ApartmentRoomTop roomTop) {
        // updateRegistration stops observing the previous room top and starts observing the new
        // one under local field 0, before the field itself is replaced.
        updateRegistration(0, roomTop);
        this.roomTop = roomTop;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}
