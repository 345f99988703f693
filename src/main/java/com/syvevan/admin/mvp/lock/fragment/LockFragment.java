/*
 * Shows a searchable, pull-to-refresh, paged list of locks and opens a detail screen for the
 * tapped lock. initPresenter builds a Dagger component that fills the presenter. initViews wires
 * the search box, refresh layout and adapter. initListeners starts the first load. The presenter
 * then answers through the LockListView callbacks. The searchKeyword field is shared between the
 * search box and loadLocks: refresh and load-more both read it to choose a plain listing or a
 * search. Callbacks that touch the adapter assume initViews has already created it.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.lock.di.DaggerLockComponent;
import com.syvevan.admin.lock.di.LockListView;
import com.syvevan.admin.lock.di.LockViewModule;
import com.syvevan.admin.keyrecord.LockListPresenter;
import com.syvevan.admin.mvp.lock.activity.LockDetailActivity;
import com.syvevan.admin.mvp.lock.adapter.LockAdapter;
import com.syvevan.admin.widget.CustomLoadMoreView;
import com.syvevan.admin.widget.SearchEditText;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LockFragment extends BaseFragment implements LockListView {

    /**
     * Package-visible so LockFragmentInjector in this package can assign it; it stays null until
     * injection, and every load goes through it.
     */
    LockListPresenter presenter;

    @BindView(R.id.search_view)
    SearchEditText mSearchView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private LockAdapter adapter;
    /**
     * Empty means plain listing; any other value sends refresh and load-more requests to
     * searchLocks with this text.
     */
    private String searchKeyword = "";

    public static LockFragment newInstance() {
        Bundle args = new Bundle();
        LockFragment fragment = new LockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showNoMorePages() { adapter.loadMoreEnd(); }

    @Override
    public void showLoadError() { adapter.loadMoreFail(); }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initViews() {

        mSearchView.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // The trimmed text is stored even when empty, so a blank search sends no request
                // now but makes the next refresh a plain listing; for example, typing only spaces
                // trims to "" and the next pull lists all locks.
                String query = mSearchView.getText().toString().trim();
                searchKeyword = query;
                if (!TextUtils.isEmpty(query)) {
                    presenter.searchLocks(query, true);
                }
            }
        });
        mSearchView.setOnClearClickListener(new SearchEditText.OnClearClickListener() {
            @Override
            public void onClearClick() {
                // Only the keyword is reset, with no reload, so the current search results stay on
                // screen until the next refresh or load-more.
                searchKeyword = "";
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The 10dp gap is converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(ConvertUtils.dp2px(10)));
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from the first page, keeping whichever mode searchKeyword
                // selects.
                loadLocks(true);
            }
        });
        adapter = new LockAdapter(new ArrayList<Lock>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // LockFragment.this.adapter is needed because the listener's own adapter parameter
                // shadows the field. The cast requires Lock to be Parcelable so it can travel in
                // the Intent.
                Intent intent = new Intent(activity, LockDetailActivity.class);
                intent.putExtra("codename", "lock");
                intent.putExtra("lock", (Parcelable) LockFragment.this.adapter.getData().get(position));
                activity.startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // reset false asks for the next page in the same mode as the last refresh.
                loadLocks(false);
            }
        }, mRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Stops load-more from firing at once when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(adapter);
        // The empty view is inflated without a parent and handed to the adapter, which shows it
        // whenever the data list is empty.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView emptyText = emptyView.findViewById(R.id.layout_empty_text);
        emptyText.setText("暂无设备");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showRefreshError() { mRefreshLayout.setRefreshing(false); }

    @Override
    protected void initListeners() {
        // The first load is always plain listing because the keyword starts empty. The spinner
        // runs until showLocks or showRefreshError stops it.
        mRefreshLayout.setRefreshing(true);
        // Only the presenter is called here, not loadLocks, which is equivalent while
        // searchKeyword is still empty.
        presenter.loadLocks(true);
    }

    @Override
    protected void initPresenter() {
        DaggerLockComponent.builder().viewModule(new LockViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent()).build().injectLockFragment(this);
    }

    @Override
    public void showLocks(List<Lock> locks) {
        // Replaces all rows with the first page and ends the refresh spinner that initListeners or
        // a pull started.
        adapter.setNewData(locks);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void appendLocks(List<Lock> locks) {
        // Adds the page to the adapter's own list in place, redraws, and calls loadMoreComplete so
        // the next scroll to the end can request another page.
        adapter.getData().addAll(locks);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    /**
     * Routes refresh (reset true) and paging (reset false) by the current keyword; searchLocks
     * receives the stored keyword, not the live text in the box.
     */
    public void loadLocks(boolean reset) {
        if (TextUtils.isEmpty(searchKeyword)) {
            presenter.loadLocks(reset);
        } else {
            presenter.searchLocks(searchKeyword, reset);
        }
    }
}
