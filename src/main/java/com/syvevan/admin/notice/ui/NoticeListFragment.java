/*
 * Paged, swipe-to-refresh list of notices backed by a NoticeListPresenter whose public page
 * counter this fragment drives. Refresh and the add-success event reset it to 1, load-more
 * increments it, and showNotices reads it to choose between replacing and appending. Row taps open
 * the detail screen by id, edit buttons open the editor with the full notice, and delete buttons
 * ask for confirmation before the presenter deletes by position and id. EventBus registration
 * spans onAttach to onDetach, so a save in the editor triggers a reload.
 */
package com.syvevan.admin.notice.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Notice;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.RefreshListBinding;
import com.syvevan.admin.notice.di.NoticeComponent;
import com.syvevan.admin.notice.di.NoticeListView;
import com.syvevan.admin.notice.di.NoticeModule;
import com.syvevan.admin.notice.presenter.NoticeListPresenter;
import com.syvevan.admin.mvp.notice.activity.NoticeAddActivity;
import com.syvevan.admin.mvp.notice.activity.NoticeDetailActivity;
import com.syvevan.admin.mvp.notice.adapter.NoticeAdapter;
import com.syvevan.admin.widget.CustomLoadMoreView;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoticeListFragment extends BaseBindingFragment<RefreshListBinding> implements NoticeListView {


    private NoticeAdapter adapter;

    /**
     * The same list instance the adapter was built with; showNotices and onNoticeDeleted mutate it
     * in place, so adapter positions stay equal to indexes here.
     */
    private List<Notice> notices = new ArrayList<>();

    NoticeListPresenter presenter;

    public static NoticeListFragment newInstance() {
        Bundle args = new Bundle();
        NoticeListFragment fragment = new NoticeListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_databinding;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        adapter = new NoticeAdapter(notices);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before loading, so the resulting showNotices call sees a
                // page above 1 and appends instead of replacing.
                presenter.page++;
                presenter.loadNotices();
            }
        }, binding.listView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is the notices list.
                Notice notice = (Notice) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_notice_edit:
                        openEditor(notice);
                        break;
                    case R.id.btn_notice_del:
                        confirmDelete(position, notice);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Notice notice = (Notice) adapter.getData().get(position);
                Intent intent = new Intent(activity, NoticeDetailActivity.class);
                // The key matches the argument NoticeDetailFragment reads, and only the id is
                // sent; the detail screen refetches the notice itself.
                intent.putExtra("NOTICE_ID", notice.getId());
                startActivity(intent);
            }
        });
        binding.listView.setLayoutManager(new LinearLayoutManager(activity));
        binding.listView.setAdapter(adapter);
        binding.listView.addItemDecoration(new SpacingItemDecoration(2));
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes showNotices clear the list and stop the spinner once
                // results arrive.
                presenter.page = 1;
                presenter.loadNotices();
            }
        });
        // Shown by the adapter whenever it has no items, for example when the first page comes
        // back empty.
        View empty = activity.getLayoutInflater().inflate(R.layout.layout_empty_hint, null);
        TextView hintView = empty.findViewById(R.id.tv_hint);
        hintView.setText("暂无公告");
        adapter.setEmptyView(empty);
    }

    @Override
    protected void initListeners() {
        // setRefreshing(true) shows the spinner without invoking the refresh listener, so the
        // first load is started explicitly.
        binding.refreshLayout.setRefreshing(true);
        presenter.loadNotices();
    }

    @Override
    protected void initPresenter() {
        NoticeComponent.builder()
                .setModule(new NoticeModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectListFragment(this);

    }

    /**
     * position and notice are captured when the dialog opens; the presenter reports the position
     * back through onNoticeDeleted.
     */
    private void confirmDelete(final int position, final Notice notice) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要删除此公告么？")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteNotice(position, notice.getId());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    private void openEditor(Notice notice) {
        Intent intent = new Intent(activity, NoticeAddActivity.class);
        // Uses the same key under which NoticeAddFragment.newInstance stores its notice argument.
        intent.putExtra("NOTICE", notice);
        startActivity(intent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so each attach is paired with one removal.
        EventBus.getDefault().register(this);
    }


    /**
     * Receives every String posted on the default bus, but acts only on the event
     * NoticeAddFragment posts after a successful save, reloading from page 1.
     */
    @Subscribe
    public void noticeHandler(String message) {
        if ("ADD_NOTICE_SUCCESS".equals(message)) {
            presenter.page = 1;
            binding.refreshLayout.setRefreshing(true);
            presenter.loadNotices();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Without this, the bus would keep referencing and notifying the detached fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNoticeDeleted(int position) {
        ToastUtils.showShort("公告删除成功！");
        // Removing from the backing list before notifyItemRemoved keeps the adapter's data and
        // animation consistent, and later rows shift down by one index.
        notices.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showNotices(List<Notice> noticeList) {
        // Page 1 means a fresh load, so the spinner stops and old rows are dropped before the new
        // ones are added.
        if (presenter.page == 1) {
            binding.refreshLayout.setRefreshing(false);
            notices.clear();
        }
        if (noticeList != null && noticeList.size() > 0) {
            notices.addAll(noticeList);
        }
        // For example, page 1 with 10 items replaces the data. Page 2 with 4 items appends them,
        // and since 4 is under 10, load-more ends. Exactly 10 calls loadMoreComplete, allowing
        // another request, and so does a null list on a later page.
        if (presenter.page == 1) {
            // Passes the same list instance back, so later in-place mutations stay visible to the
            // adapter.
            adapter.setNewData(notices);
        } else {
            adapter.notifyDataSetChanged();
            if (noticeList != null && noticeList.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }


}
