/*
 * Minimal ViewDataBinding base with no view fields or variables, extended by CardBinding, whose
 * layout binds nothing beyond its root.
 */
package com.syvevan.admin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractBaseBinding extends ViewDataBinding {
    protected AbstractBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
