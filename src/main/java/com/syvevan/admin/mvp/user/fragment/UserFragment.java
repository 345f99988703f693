/*
 * Shows a pull-to-refresh, paged list of users with keyword search, acting as the UserView for a
 * UserPresenter. initPresenter injects the presenter; initViews wires the search box, refresh
 * layout, adapter and empty view; initListeners starts a load with the spinner on. The
 * searchKeyword field picks the presenter call. When it is null or empty, loadUsers and
 * loadMoreUsers run; otherwise the search variants run with that keyword. The presenter answers
 * through the UserView callbacks, which replace the list, append a page, end or fail paging, or
 * stop the spinner.
 */
package com.syvevan.admin.mvp.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.UserManage;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.feature.user.UserComponent;
import com.syvevan.admin.feature.user.UserModule;
import com.syvevan.admin.feature.user.UserView;
import com.syvevan.admin.feature.user.presenter.UserPresenter;
import com.syvevan.admin.mvp.user.adapter.UserAdapter;
import com.syvevan.admin.widget.CustomLoadMoreView;
import com.syvevan.admin.widget.DividerDecoration;
import com.syvevan.admin.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends BaseFragment implements UserView {
    @BindView(R.id.search_user)
    SearchEditText mSearchView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_user_list)
    RecyclerView mRecyclerView;

    UserPresenter presenter;
    private UserAdapter adapter;

    /**
     * Null before any search and set to empty on clear; both select the unfiltered list.
     */
    private String searchKeyword;

    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showUsers(List<UserManage> users) {
        // A whole new list answers a refresh or search, so the spinner is stopped before the data
        // is swapped.
        mRefreshLayout.setRefreshing(false);
        adapter.setNewData(users);
    }

    @Override
    public void appendUsers(List<UserManage> users) {
        // The page is added to the adapter's own list and everything is redrawn; loadMoreComplete
        // then lets the next scroll to the end ask for another page.
        adapter.getData().addAll(users);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    @Override
    public void showNoMoreData() {
        // Passing true hides the load-more footer instead of showing an end-of-list row.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void hideRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    protected void initViews() {
        mSearchView.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // All spaces are removed, so input " a b " searches for "ab", and an all-blank box
                // starts no search.
                String keyword = mSearchView.getText().toString().replace(" ", "");

                if (!TextUtils.isEmpty(keyword)) {
                    searchKeyword = keyword;
                    mRefreshLayout.setRefreshing(true);
                    presenter.searchUsers(searchKeyword);
                }
            }
        });
        mSearchView.setOnClearClickListener(new SearchEditText.OnClearClickListener() {
            @Override
            public void onClearClick() {
                // Resetting the keyword and re-running the initial load returns to all users, and
                // later refresh and paging use the unfiltered calls too.
                searchKeyword = "";
                initListeners();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerDecoration(getContext(), 1, 1, androidx.core.content.ContextCompat.getColor(getContext(), R.color.dividerColor)));

        // Configure the refreshing colors
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.isEmpty(searchKeyword)) {
                    presenter.loadUsers();
                } else {
                    presenter.searchUsers(searchKeyword);
                }
            }
        });

        adapter = new UserAdapter(new ArrayList<UserManage>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging follows the same keyword rule as refresh, so a searched list pages
                // through search results rather than the full list.
                if (TextUtils.isEmpty(searchKeyword)) {
                    presenter.loadMoreUsers();
                } else {
                    presenter.loadMoreSearchResults(searchKeyword);
                }
            }
        }, mRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Keeps load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(adapter);

        View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.layout_empty_text)).setText("暂无用户");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        // The spinner is turned on before the request so that showUsers or hideRefreshing has one
        // to stop.
        mRefreshLayout.setRefreshing(true);
        presenter.loadUsers();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // Builds the user component from this fragment as the view and from the application's
        // component, then fills the presenter field; every presenter call above depends on this
        // having run.
        UserComponent.builder()
                .userModule(new UserModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_users;
    }
}
