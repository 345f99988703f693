package com.syvevan.admin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base binding for the apartment tab layout: a tab indicator above a view pager. It has no
 * variables.
 */
public abstract class TabBinding extends ViewDataBinding {

    // views
    @NonNull
    public final MagicIndicator tabIndicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * localFieldCount is the number of observable fields the binding watches. The views are handed
     * in already found, so this class never looks them up itself.
     */
    protected TabBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull MagicIndicator tabIndicator
            , @NonNull ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }
}
