/*
 * Abstract base for a checkbox item bound to a Property. It exposes the CheckBox and holds the
 * Property for a subclass to bind.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.Property;

public abstract class PropertyCheckBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    protected Property property;

    protected PropertyCheckBinding(Object obj, View view, int i, CheckBox checkBox2) {
        super(obj, view, i);
        this.checkBox = checkBox2;
    }

}
