package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.mvp.property.fragment.CardSenderConnectFragment;

/**
 * Base binding for the card sender connect layout: one button that starts connecting through a
 * nullable CardSenderConnectFragment.
 */
public abstract class ButtonFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button connectButton;
    // variables
    @Nullable
    protected CardSenderConnectFragment fragment;

    /**
     * localFieldCount is the number of observed fields; the subclass passes 0, so nothing is
     * observed.
     */
    protected ButtonFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull Button connectButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.connectButton = connectButton;
    }

    /**
     * The implementation stores the fragment and requests a rebind; with a null fragment, clicks
     * do nothing.
     */
    public abstract void setFragment(@Nullable CardSenderConnectFragment fragment);
}
