/*
 * Read-only screen for one notice. It receives only the id, injects a NoticeDetailPresenter
 * through NoticeComponent, asks it to load that id, and binds whatever notice the presenter
 * returns through showNotice.
 */
package com.syvevan.admin.notice.ui;

import android.os.Bundle;

import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Notice;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.NoticeFormBinding;
import com.syvevan.admin.notice.di.NoticeComponent;
import com.syvevan.admin.notice.di.NoticeDetailView;
import com.syvevan.admin.notice.di.NoticeModule;
import com.syvevan.admin.notice.presenter.NoticeDetailPresenter;

public class NoticeDetailFragment extends BaseBindingFragment<NoticeFormBinding> implements NoticeDetailView {

    /**
     * Stays 0 when the fragment has no arguments, and getInt also yields 0 when the key is
     * missing, so 0 is then sent to the presenter.
     */
    private int noticeId;

    NoticeDetailPresenter presenter;

    /**
     * Only the id is passed; the full notice is fetched by the presenter in initListeners.
     */
    public static NoticeDetailFragment newInstance(int noticeId) {
        Bundle args = new Bundle();
        // Same key that NoticeListFragment puts on the intent when a row is tapped.
        args.putInt("NOTICE_ID", noticeId);
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_detail;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            noticeId = getArguments().getInt("NOTICE_ID");
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * Relies on initPresenter having injected the presenter first.
     */
    @Override
    protected void initListeners() {
        presenter.loadNoticeDetail(noticeId);
    }

    @Override
    protected void initPresenter() {
        // Registers this fragment as the NoticeDetailView, so only injectDetailFragment can
        // succeed with this module.
        NoticeComponent.builder()
                .setModule(new NoticeModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectDetailFragment(this);
    }


    @Override
    public void showNotice(Notice notice) {
        // Assigning the binding variable lets the layout's bound fields update from this notice.
        binding.setNotice(notice);
    }


}
