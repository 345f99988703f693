package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.apartment.bind.ApartmentFragment;

/**
 * Base binding for the first gateway-setup step: a confirm button that follows a check box, and
 * an icon. It holds the ApartmentFragment view model and the checked state.
 */
public abstract class SelectItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView icon;
    // variables
    @Nullable
    protected ApartmentFragment item;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    @Nullable
    protected Boolean selected;

    /**
     * Parameters follow the field names alphabetically: confirmButton, checkBox, icon.
     */
    protected SelectItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull Button confirmButton
            , @NonNull CheckBox checkBox
            , @NonNull ImageView icon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.checkBox = checkBox;
        this.icon = icon;
    }

    public abstract void setViewModel(@Nullable ApartmentFragment viewModel);

    /**
     * Takes a boxed Boolean, matching the selected field's type; null is allowed.
     */
    public abstract void setChecked(@Nullable Boolean checked);
}
