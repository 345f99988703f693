/*
 * Declares the views of the card writing layout as public fields, so a fragment can reach them
 * directly. It also declares the presenter variable, which a subclass stores and uses to route
 * clicks. The constructor only stores views that a subclass has already found and cast.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailFragment;

/**
 * Base binding for the card writing layout: a select-all text, a card status line, the lock list
 * in a pull-to-refresh container and a panel of three card buttons. Clicks go to a nullable
 * PropertySendCardDetailFragment.
 */
public abstract class ListFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;
    /**
     * In ListFragmentBindingImpl a click on this button calls checkAndSendCard.
     */
    @NonNull
    public final Button firstButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * A click on this button calls showInitCardDialog.
     */
    @NonNull
    public final Button secondButton;
    /**
     * The card status line, found by the id tv_card_status.
     */
    @NonNull
    public final TextView subtitleView;
    /**
     * A click on this button calls confirmClearCard.
     */
    @NonNull
    public final Button thirdButton;
    /**
     * This text is clickable; a click calls toggleSelectAll.
     */
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    protected PropertySendCardDetailFragment presenter;

    /**
     * Each argument must already have the declared widget type, because the subclass casts it from
     * its bindings array before calling this constructor.
     */
    protected ListFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull LinearLayout container
            , @NonNull Button firstButton
            , @NonNull RecyclerView recyclerView
            , @NonNull SwipeRefreshLayout refreshLayout
            , @NonNull Button secondButton
            , @NonNull TextView subtitleView
            , @NonNull Button thirdButton
            , @NonNull TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.firstButton = firstButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.secondButton = secondButton;
        this.subtitleView = subtitleView;
        this.thirdButton = thirdButton;
        this.titleView = titleView;
    }

    /**
     * Implementations store the fragment that receives clicks; while it is null, clicks are
     * ignored.
     */
    public abstract void setPresenter(@Nullable PropertySendCardDetailFragment presenter);
}
