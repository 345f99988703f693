package com.syvevan.admin.di.component;

import android.content.Context;

/**
 * Smallest view contract: a context plus one callback for a removed card sender.
 */
public interface BaseView {
    Context getContext();
    void showCardSenderRemoved();
}
