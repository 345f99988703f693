/*
 * Base binding for a form layout with a submit button, one text input, an icon and three text
 * views, tied to a WifiFragment through the nullable viewModel field. Subclasses implement
 * setViewModel. FormItemBinding reads viewModel again at each click, so the field must hold the
 * current fragment when a view is tapped.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.apartment.bind.WifiFragment;

public abstract class AbstractFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    // variables
    @Nullable
    protected WifiFragment viewModel;

    /**
     * Argument order must match the field list: FormItemBinding passes the submit button from slot
     * 3, the input from slot 6, the icon from slot 4, and so on.
     */
    protected AbstractFormBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull Button submitButton
            , @NonNull EditText inputField
            , @NonNull ImageView iconView
            , @NonNull TextView titleText
            , @NonNull TextView subtitleText
            , @NonNull TextView hintText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    public abstract void setViewModel(@Nullable com.syvevan.admin.apartment.bind.WifiFragment viewModel);
}
