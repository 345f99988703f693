/*
 * Holds the four views of a gateway row, an icon and three text views, together with a nullable
 * ApartmentGateway variable for subclasses to fill. The constructor only forwards
 * bindingComponent, root and localFieldCount to ViewDataBinding and stores each view; no setter
 * for the gateway is declared here.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.ApartmentGateway;

public abstract class AbstractApartmentGatewayBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    // variables
    @Nullable
    protected ApartmentGateway gateway;

    protected AbstractApartmentGatewayBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull ImageView iconView
            , @NonNull TextView titleText
            , @NonNull TextView subtitleText
            , @NonNull TextView detailText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
