/*
 * Uses the same data-binding inflation as BaseBindingFragment but on top of KeyboardHideFragment.
 * Because super.onCreateView is not called, the touch listener that hides the keyboard is not
 * attached to this root view. Hiding in onHiddenChanged still applies.
 */
package com.syvevan.admin.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingKeyboardFragment<Binding extends ViewDataBinding> extends KeyboardHideFragment {
    protected Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, getLayoutId(), container, false);
        initViews();
        initProgressDialog();
        initListeners();
        return binding.getRoot();
    }
}
