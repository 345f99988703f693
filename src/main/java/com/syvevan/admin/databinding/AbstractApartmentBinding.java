/*
 * Declares the views and bound variables for a layout showing one apartment entry: ten text views,
 * two image views, and three nullable variables (a RoomPasswordFragment, an ApartmentGateway and
 * an ApartmentTongxinLock). A subclass must supply every view through the constructor and
 * implement the three setters.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.ApartmentGateway;
import com.syvevan.admin.bean.ApartmentTongxinLock;
import com.syvevan.admin.apartment.bind.RoomPasswordFragment;

public abstract class AbstractApartmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView ownerText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView stateText;
    // variables
    @Nullable
    protected RoomPasswordFragment viewModel;
    @Nullable
    protected ApartmentGateway gateway;
    @Nullable
    protected ApartmentTongxinLock tongxinLock;

    /**
     * Each view argument goes straight into the final field of the same name. Swapping two
     * arguments of the same type still compiles but wires the wrong view. localFieldCount is
     * passed to ViewDataBinding, which uses it to size its table of observed-field listeners.
     */
    protected AbstractApartmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull TextView nameText
            , @NonNull TextView codeText
            , @NonNull TextView numberText
            , @NonNull TextView typeText
            , @NonNull ImageView statusIcon
            , @NonNull ImageView lockIcon
            , @NonNull TextView addressText
            , @NonNull TextView phoneText
            , @NonNull TextView ownerText
            , @NonNull TextView timeText
            , @NonNull TextView remarkText
            , @NonNull TextView stateText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.codeText = codeText;
        this.numberText = numberText;
        this.typeText = typeText;
        this.statusIcon = statusIcon;
        this.lockIcon = lockIcon;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.ownerText = ownerText;
        this.timeText = timeText;
        this.remarkText = remarkText;
        this.stateText = stateText;
    }

    /**
     * Abstract, so each layout's subclass decides how storing the gateway marks its bindings
     * dirty; nothing in this class calls any of the three setters.
     */
    public abstract void setGateway(@Nullable ApartmentGateway gateway);

    public abstract void setViewModel(@Nullable com.syvevan.admin.apartment.bind.RoomPasswordFragment viewModel);

    public abstract void setTongxinLock(@Nullable ApartmentTongxinLock tongxinLock);
}
