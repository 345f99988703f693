/*
 * Contract the notice editor screen implements for the editing presenter it is built with.
 */
package com.syvevan.admin.notice.di;

import android.content.Context;

public interface NoticeAddView {

    void onSaveError();

    void onSaveSuccess();

    Context getContext();
}
