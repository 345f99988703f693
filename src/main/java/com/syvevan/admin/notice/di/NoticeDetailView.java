/*
 * Contract the notice detail screen implements so its presenter can display a loaded notice.
 */
package com.syvevan.admin.notice.di;

import android.content.Context;

import com.syvevan.admin.bean.Notice;

public interface NoticeDetailView {

    Context getContext();

    void showNotice(Notice notice);
}
