/*
 * Declares the views of a detail screen, two RelativeLayouts, two RecyclerViews and seven text
 * views, and a nullable SendCardFragment held in viewModel. PropertyDetailBinding fills these
 * fields and routes clicks on several of them to methods of that fragment. It looks viewModel up
 * at click time, so setViewModel is the only link between the views and the screen's actions.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevan.admin.mvp.property.fragment.SendCardFragment;

public abstract class AbstractPropertyDetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView areaText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView dateText;
    // variables
    @Nullable
    protected SendCardFragment viewModel;

    /**
     * The eleven view arguments are stored in the listed order, and the subclass picks each from a
     * numbered slot of its mapped bindings array. A reordered parameter therefore silently moves a
     * view into the wrong field whenever the types match, as they do for the seven TextViews.
     */
    protected AbstractPropertyDetailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull RelativeLayout headerLayout
            , @NonNull RelativeLayout contentLayout
            , @NonNull RecyclerView firstList
            , @NonNull RecyclerView secondList
            , @NonNull TextView nameText
            , @NonNull TextView addressText
            , @NonNull TextView phoneText
            , @NonNull TextView priceText
            , @NonNull TextView areaText
            , @NonNull TextView statusText
            , @NonNull TextView dateText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.nameText = nameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.priceText = priceText;
        this.areaText = areaText;
        this.statusText = statusText;
        this.dateText = dateText;
    }

    public abstract void setViewModel(@Nullable com.syvevan.admin.mvp.property.fragment.SendCardFragment viewModel);
}
