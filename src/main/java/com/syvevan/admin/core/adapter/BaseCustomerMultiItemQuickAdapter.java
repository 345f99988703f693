/*
 * Multi-type adapter base that inflates each item layout through data binding and tags the root
 * with the binding so BaseCustomerItemViewHolder.getBinding can fetch it; subclasses still
 * register item types and implement convert.
 */
package com.syvevan.admin.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvevan.admin.R;

public abstract class BaseCustomerMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseCustomerItemViewHolder> {

    protected BaseCustomerMultiItemQuickAdapter() {
        // Passes null as the initial data.
        super(null);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil.inflate returns null for a layout without a data-binding root, so such
        // items use plain inflation and carry no binding tag.
        if (binding == null)
            return super.getItemView(layoutResId, parent);
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }
}
