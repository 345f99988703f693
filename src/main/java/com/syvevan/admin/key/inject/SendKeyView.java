/*
 * Receives SendKeyPresenter's outcome through showSendSuccess or showSendError.
 */
package com.syvevan.admin.key.inject;

import android.content.Context;

public interface SendKeyView {
    Context getContext();

    void showSendSuccess();

    void showSendError();
}
