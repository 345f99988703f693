/*
 * Fragment skeleton for the app. onAttach caches the host as a BaseActivity, and onCreate calls
 * initPresenter and then initData. onCreateView inflates getLayoutId, binds ButterKnife, then
 * calls initProgressDialog, initViews and initListeners in that order. getContext returns the
 * cached activity.
 */
package com.syvevan.admin.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类，负责加载布局、绑定控件并初始化进度框
 */
public abstract class BaseFragment extends Fragment {

    public BaseActivity activity;
    public ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires every host to extend BaseActivity; any other host makes attach throw a
        // ClassCastException.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These run before any view exists, so neither may touch views, and initData can rely on
        // the presenter already being set.
        initPresenter();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initProgressDialog();
        initViews();
        initListeners();
        return view;
    }

    @Override
    public Activity getContext() {
        return activity;
    }

    protected void initProgressDialog() {
        // A new dialog is built on each call, replacing the previous one; back cancels it, but a
        // touch outside does not.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();
}
