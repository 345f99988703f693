/*
 * Entry points for wiring presenters into the three notice fragments; NoticeComponent implements
 * it, and Builder.build() returns it as this type.
 */
package com.syvevan.admin.notice.di;

import com.syvevan.admin.notice.ui.NoticeAddFragment;
import com.syvevan.admin.notice.ui.NoticeDetailFragment;
import com.syvevan.admin.notice.ui.NoticeListFragment;

public interface NoticeInjector {
    void injectDetailFragment(NoticeDetailFragment fragment);

    void injectListFragment(NoticeListFragment fragment);

    void injectAddFragment(NoticeAddFragment fragment);
}
