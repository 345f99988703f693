/*
 * Single-layout adapter base that inflates items through data binding, stores each binding as a
 * view tag, and in convert hands the item to the binding as variable id 5, so item layouts read
 * their data only through that variable.
 */
package com.syvevan.admin.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;

import java.util.List;

public abstract class BaseCustomerQuickAdapter<T> extends BaseQuickAdapter<T, BaseCustomerItemViewHolder> {

    public BaseCustomerQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseCustomerItemViewHolder helper, T item) {
        // Requires a data-binding item layout, because getBinding is null for items from the plain
        // inflation path and convert would then throw.
        helper.getBinding().setVariable(5, item);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // With no data-binding root, the item falls back to ordinary inflation and gets no binding
        // tag.
        if (binding == null)
            return super.getItemView(layoutResId, parent);
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }
}
