/*
 * Paged key package screen: replace or append packages, hide loading, report end of data or
 * load-more failure.
 */
package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.KeyPkg;

import java.util.List;

public interface KeyPkgView {
    void showKeyPkgs(List<KeyPkg> items);
    void appendKeyPkgs(List<KeyPkg> items);;
    Context getContext();
    void showNoMoreData();
    void hideLoading();
    void showLoadMoreFailed();
}
