/*
 * Connects BrowserFragment's web view to the inflated layout and clears it on unbind, which throws
 * if called a second time.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

/**
 * Binds the browser page's web view.
 */
public class BrowserFragment_ViewBinding implements Unbinder {
    private BrowserFragment target;

    public BrowserFragment_ViewBinding(BrowserFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        BrowserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field stops the fragment holding the WebView, and through it the old view
        // tree, after unbind.
        target.mWebView = null;
    }
}
