/*
 * Abstract base for a city list item: it holds the city-name TextView and the City and Boolean
 * variables that CitySelectBindingImpl sets and reads in its binding pass. Only setSelected is
 * declared abstract here.
 */
package com.syvevan.admin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.City;

public abstract class CitySelectBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView cityName;
    // variables
    protected City city;
    protected Boolean selected;

    protected CitySelectBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView cityName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cityName = cityName;
    }

    public abstract void setSelected(Boolean selected);
}
