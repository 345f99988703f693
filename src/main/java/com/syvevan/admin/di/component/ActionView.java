/*
 * Callbacks a screen implements to hear whether a key package send succeeded.
 */
package com.syvevan.admin.di.component;

import android.content.Context;

public interface ActionView {
    Context getContext();
    void showKeyPkgSent();
    void showSendFailed();
}
