/*
 * Contract the list screen implements so its presenter can deliver pages of notices and report
 * deletions by position.
 */
package com.syvevan.admin.notice.di;

import android.content.Context;

import com.syvevan.admin.bean.Notice;

import java.util.List;

public interface NoticeListView {
    Context getContext();

    void onNoticeDeleted(int position);

    void showNotices(List<Notice> notices);
}
