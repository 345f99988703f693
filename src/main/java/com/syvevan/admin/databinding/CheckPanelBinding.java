package com.syvevan.admin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the check dialog layout. It has no views with ids and no variables.
 */
public abstract class CheckPanelBinding extends ViewDataBinding {

    /**
     * With no views or variables, localFieldCount is the only setting; the subclass passes 0.
     */
    protected CheckPanelBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
