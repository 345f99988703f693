/*
 * Fragment base that inflates its layout through data binding instead of ButterKnife, replacing
 * BaseFragment.onCreateView, then runs the same init hooks with the binding in place.
 */
package com.syvevan.admin.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingFragment<Binding extends ViewDataBinding> extends BaseFragment {
    protected Binding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), viewGroup, false);
        // initViews runs before initProgressDialog here, the reverse of BaseFragment, so on first
        // view creation progressDialog is not yet built inside initViews.
        initViews();
        initProgressDialog();
        initListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the binding in onDestroy releases the reference to the view tree.
        binding = null;
    }
}
