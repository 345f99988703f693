package com.syvevan.admin.di.component;

import android.content.Context;

/**
 * Smallest view contract: a context plus one error callback.
 */
public interface BaseView {
    Context getContext();
    void showError();
}
