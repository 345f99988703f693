/*
 * Abstract base for the two-list screen driven by IsrSendCardFragment. It exposes both
 * RecyclerViews and keeps the fragment as the presenter, which FragmentIsrSendCardBindingImpl
 * reads when its views are clicked; setPresenter is left to the subclass.
 */
package com.syvevan.admin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevan.admin.mvp.property.fragment.IsrSendCardFragment;

public abstract class PropertyListBinding extends ViewDataBinding {
    public final RecyclerView listView;
    public final RecyclerView secondListView;

    protected IsrSendCardFragment presenter;

    protected PropertyListBinding(Object obj, View view, int i, RecyclerView recyclerView, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.listView = recyclerView;
        this.secondListView = recyclerView2;
    }

    public abstract void setPresenter(IsrSendCardFragment isrSendCardFragment);
}
