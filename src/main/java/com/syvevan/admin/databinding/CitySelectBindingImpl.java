/*
 * Shows one City in a single TextView: the province when the selected flag is true, and the city
 * otherwise. setCity and setSelected store their value, set a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the lock, decides which string to read,
 * and pushes it into cityName. So either setter, or invalidateAll, refreshes the same text, and
 * each rebind recomputes from both current variables.
 */
package com.syvevan.admin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.City;

public class CitySelectBindingImpl extends CitySelectBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 1 marks city, bit 2 selected and bit 4 a full invalidate; bits 8 and 16 are only ever
     * set on the local copy in executeBindings. Every bit is set until the constructor's
     * invalidateAll replaces the value with 4.
     */
    private long dirtyFlags = -1L;

    public CitySelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CitySelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings filled two slots: slot 0 is the root layout and slot 1 is the TextView
        // handed to the base class.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cityName.setTag(null);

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
        // Variable id 5 is city and 7 is selected. Any other id returns false, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (5 == variableId) {
            setCity((City) variable);
        } else if (7 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int modelChanged, Object variable, int zero) {
        return false;
    }

    public void setCity(City city) {
        this.city = city;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        City city = this.city;
        Boolean selected = this.selected;
        boolean selectedSelected = false;
        String cityCity = null;
        String cityProvince = null;

        long dirtyFlagsLocal = dirtyFlags & 7L;
        // read selected
        long dirtyFlagsLocal_0 = dirtyFlags & 7L;
        if (dirtyFlagsLocal_0 != 0) {
            // A null selected unboxes to false, so when no flag has been set the city name is
            // shown.
            selectedSelected = ViewDataBinding.safeUnbox(selected);
            if (dirtyFlagsLocal_0 != 0) {
                if (selectedSelected) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }
        // Mask 24 covers bits 8 and 16, and exactly one of them was set just above, so only the
        // getter for the shown string is called. A null city leaves both strings null, and the
        // text is cleared.
        long dirtyFlagsLocal_1 = dirtyFlags & 24L;
        if (dirtyFlagsLocal_1 != 0) {
            if ((dirtyFlags & 16L) != 0 && city != null) {
                // read City.province
                cityProvince = city.getProvince();
            }
            if ((dirtyFlags & 8L) != 0 && city != null) {
                // read City.city
                cityCity = city.getCity();
            }
        }
        String selectedCityCity = null;

        if ((dirtyFlags & 7L) != 0) {
            if (selectedSelected) {
                // selected shows the province
                selectedCityCity = cityProvince;
            } else {
                // otherwise the city
                selectedCityCity = cityCity;
            }
        }

        // Handle Binding
        if (dirtyFlagsLocal != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityName, selectedCityCity);
        }

    }
}
