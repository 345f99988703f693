/*
 * View contract for a Corp list: a loading state, the loaded Corp items, an error message and a
 * Context.
 */
package com.syvevan.admin.main;

import android.content.Context;

import com.syvevan.admin.bean.Corp;

import java.util.List;

public interface CorpListView {
    void showLoading();

    void showCorpList(List<Corp> corps);

    Context getContext();

    void showError(String message);
}
