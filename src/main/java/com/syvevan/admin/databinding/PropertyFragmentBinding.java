package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevan.admin.mvp.property.fragment.AddCardSenderFragment;
import com.syvevan.admin.widget.ScanView;

/**
 * Base binding for the add-card-sender layout: a scan animation, a scan toggle text and the list
 * of found devices. The toggle forwards its click to a nullable AddCardSenderFragment.
 */
public abstract class PropertyFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ScanView scanView;
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    protected AddCardSenderFragment presenter;

    /**
     * Parameters follow the field names alphabetically; the implementation passes bindings indexes
     * 3, 2, 1 in this order.
     */
    protected PropertyFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull RecyclerView recyclerView
            , @NonNull ScanView scanView
            , @NonNull TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.scanView = scanView;
        this.titleView = titleView;
    }

    /**
     * Null is accepted; the toggle click is then ignored.
     */
    public abstract void setPresenter(@Nullable AddCardSenderFragment presenter);
}
