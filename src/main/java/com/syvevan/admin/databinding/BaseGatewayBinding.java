/*
 * Abstract data-binding base for a gateway layout. It keeps final references to one button, one
 * icon and six text views, which subclasses hand in through the constructor. It also holds the
 * gateway and handler variables that concrete bindings store in their setters.
 * GatewayDetailBinding fills the views from its mapped binding array and turns the two variables
 * into view text and click dispatch when it rebinds.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.ApartmentGateway;
import com.syvevan.admin.apartment.bind.GatewayLockBindFragment;

public abstract class BaseGatewayBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView gatewayIconView;
    public final TextView gatewayIpView;
    public final TextView gatewayMacView;
    public final TextView gatewayNameView;
    public final TextView gatewayStateView;
    public final TextView gatewayTimeView;
    public final TextView gatewayVersionView;
    /**
     * Written by the subclass setGateway and read in its executeBindings to fill the text views.
     */
    protected ApartmentGateway mGateway;
    protected GatewayLockBindFragment mHandler;

    public abstract void setGateway(ApartmentGateway gateway);

    public abstract void setHandler(GatewayLockBindFragment handler);

    protected BaseGatewayBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton2, ImageView gatewayIconView2, TextView gatewayIpView2, TextView gatewayMacView2, TextView gatewayNameView2, TextView gatewayStateView2, TextView gatewayTimeView2, TextView gatewayVersionView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton2;
        this.gatewayIconView = gatewayIconView2;
        this.gatewayIpView = gatewayIpView2;
        this.gatewayMacView = gatewayMacView2;
        this.gatewayNameView = gatewayNameView2;
        this.gatewayStateView = gatewayStateView2;
        this.gatewayTimeView = gatewayTimeView2;
        this.gatewayVersionView = gatewayVersionView2;
    }
}
