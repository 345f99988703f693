package com.syvevan.admin.notice.ui;

import android.os.Bundle;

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
     * Stays 0 when no arguments were passed.
     */
    private int noticeId;

    NoticeDetailPresenter presenter;

    /**
     * Only the id is passed; the full notice is fetched by the presenter in loadData.
     */
    public static NoticeDetailFragment newInstance(int noticeId) {
        Bundle args = new Bundle();
        args.putInt("NOTICE_ID", noticeId);
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        fragment.M3(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131427416;
    }

    @Override
    protected void initData() {
        if (N1() != null) {
            noticeId = N1().getInt("NOTICE_ID");
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * Relies on setupComponent having injected the presenter first.
     */
    @Override
    protected void loadData() {
        presenter.loadNoticeDetail(noticeId);
    }

    @Override
    protected void setupComponent() {
        NoticeComponent.builder()
                .setModule(new NoticeModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectDetailFragment(this);
    }


    @Override
    public void showNotice(Notice notice) {
        binding.setNotice(notice);
    }


}
