/*
 * Loads one web address into the bound WebView when views are set up. The address comes in through
 * the fragment arguments set by newInstance; there is no presenter or data step.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseFragment;

/**
 * Shows the page at the address it was created with; links open in the same view.
 */
public class BrowserFragment extends BaseFragment {
    private static final String ARG_URL = "url";

    @BindView(R.id.web_view)
    WebView mWebView;

    public static BrowserFragment newInstance(String url) {
        Bundle args = new Bundle();
        // The address is kept in the arguments so it is still there when the system recreates the
        // fragment.
        args.putString(ARG_URL, url);
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_browser;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this view instead of being handed to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getArguments().getString(ARG_URL));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
