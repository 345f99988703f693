/*
 * View holder that returns the data binding the adapters here store as a tag on the item view, or
 * null when the item was inflated without a binding.
 */
package com.syvevan.admin.core.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;

public class BaseCustomerItemViewHolder extends BaseViewHolder {

    public BaseCustomerItemViewHolder(View view) {
        super(view);
    }

    public ViewDataBinding getBinding() {
        return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
    }
}
