/*
 * Shows a Property's name as the label of the CheckBox held by PropertyCheckBinding. setProperty
 * stores the value, sets bit 1 and requests a rebind; invalidateAll sets bit 2, and
 * executeBindings acts when either bit is set. Only the label is bound; the checked state is not
 * touched here.
 */
package com.syvevan.admin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.Property;

public class PropertyItemBinding extends PropertyCheckBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 2.
     * hasPendingBindings stays true until the next executeBindings clears the flags.
     */
    private long dirtyFlags = -1L;

    public PropertyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PropertyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
        );
        this.checkBox.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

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
        // Id 5 is the property. Other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (5 == variableId) {
            setProperty((Property) variable);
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
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than adds, dropping any pending bit 1. Nothing is lost, because
            // executeBindings reads the current property whenever either bit is set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setProperty(Property property) {
        this.property = property;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Property property = this.property;

        long dirtyFlagsLocal = dirtyFlags & 3L;
        String propertyName = null;
        if (dirtyFlagsLocal != 0) {
            // A null property gives a null name, so the label is cleared.
            if (property != null) {
                // read Property.name
                propertyName = property.getName();
            }
        }


        // Handle Binding
        if (dirtyFlagsLocal != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, propertyName);
        }

    }
}
