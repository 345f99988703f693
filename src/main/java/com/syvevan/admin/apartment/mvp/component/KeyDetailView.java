/*
 * View contract for KeySendPresenter, told whether a key send succeeded.
 */
package com.syvevan.admin.apartment.mvp.component;

import android.content.Context;

public interface KeyDetailView {
    Context getContext();

    void onSendSuccess();

    void onSendFailure();
}
