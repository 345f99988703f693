/*
 * Shows lift-controller groups in a four-column grid and loads them through an injected
 * EcGroupPresenter, which reports back through the LiftGroupView methods. initPresenter has to
 * inject the presenter before any listener set in initViews fires or initListeners runs, because
 * both call into it. showGroups replaces the adapter data, while appendGroups adds one page and
 * releases the load-more footer; showNoMoreData and showLoadMoreFailed end or fail that footer.
 * Tapping a group opens LiftControllerManagerActivity with that group's id, name and number, and a
 * successful group create reloads the grid.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.ECGroup;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.elevator.presenter.EcGroupPresenter;
import com.syvevan.admin.lift.inject.DaggerLiftControllerComponent;
import com.syvevan.admin.lift.inject.LiftControllerModule;
import com.syvevan.admin.lift.inject.LiftGroupView;
import com.syvevan.admin.mvp.lc.activity.LiftControllerManagerActivity;
import com.syvevan.admin.mvp.lc.adapter.LiftControllerAdapter;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.List;

import javax.inject.Inject;

public class LiftControllerFragment extends BaseFragment implements LiftGroupView {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initViews; the view callbacks null-check it, so a callback that arrives before
     * initViews does nothing instead of throwing.
     */
    private LiftControllerAdapter adapter;

    /**
     * Filled by the Dagger component built in initPresenter and null until then, so initPresenter
     * must run before the presenter is used.
     */
    @Inject
    EcGroupPresenter presenter;

    public static LiftControllerFragment newInstance() {
        // The arguments bundle stays empty; nothing in this fragment reads from it.
        Bundle bundle = new Bundle();
        LiftControllerFragment fragment = new LiftControllerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads from the first page; showGroups then replaces the list
        // rather than appending.
        mRefreshLayout.setOnRefreshListener(() -> presenter.loadGroups());
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2));
        // Starts with no data; pages arrive through showGroups and appendGroups.
        adapter = new LiftControllerAdapter(null);
        // The listener is tied to mRecyclerView, so scrolling to the end of the list asks the
        // presenter for the next page.
        adapter.setOnLoadMoreListener(() -> presenter.loadNextGroupPage(), mRecyclerView);
        // The lambda's adapter parameter shadows the field, which is why the body reaches the
        // field through LiftControllerFragment.this.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(activity, LiftControllerManagerActivity.class);
            // These keys match the ones LiftControllerManagerFragment keeps in its arguments; all
            // three extras come from the same tapped group.
            intent.putExtra("ec_group_id", LiftControllerFragment.this.adapter.getItem(position).getId());
            intent.putExtra("ec_group_name", LiftControllerFragment.this.adapter.getItem(position).getName());
            intent.putExtra("ec_group_number", LiftControllerFragment.this.adapter.getItem(position).getGroup_number());
            activity.startActivity(intent);
        });
        mRecyclerView.setAdapter(adapter);
        // Inflated without a parent; the adapter shows it whenever it holds no items, including
        // after a refresh that returns no groups.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.view_empty, null);
        ((TextView) emptyView.findViewById(R.id.text)).setText("暂无梯控");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        // The first load happens here, after the adapter exists, so the first showGroups has
        // somewhere to put its data.
        presenter.loadGroups();
    }

    @Override
    protected void initPresenter() {
        // The module wraps this fragment as the LiftGroupView the presenter talks to, and the app
        // component comes from ZkApplication; injectController then sets presenter.
        DaggerLiftControllerComponent.builder()
                .setLiftControllerModule(new LiftControllerModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectController(this);
    }

    /**
     * Ends paging and marks that no more data exists, so the load-more footer stops asking for
     * pages.
     */
    @Override
    public void showNoMoreData() {
        if (adapter != null) {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Marks the current page load as failed so the footer offers a retry.
     */
    @Override
    public void showLoadMoreFailed() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * 是否需要刷新
     *
     * @param refreshing 是否需要刷新
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        // Null-checked because unbind in the view binding sets mRefreshLayout back to null, and a
        // late callback would otherwise throw.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lift_controller;
    }

    /**
     * 追加显示一页分组
     */
    @Override
    public void appendGroups(List<ECGroup> list) {
        if (adapter != null) {
            // The footer is released only after the page is added, so the next load-more request
            // can fire for the following page.
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showGroups(List<ECGroup>  list) {
        if (adapter != null) {
            // Replaces everything, so a refresh or the reload after a create drops any pages that
            // appendGroups added earlier.
            adapter.setNewData(list);
        }
    }

    /**
     * 创建分组
     *
     * @param groupName 新分组的名称
     */
    public void filterGroups(String groupName) {
        // Only forwards groupName to presenter.addGroup; the list is not touched here, and a
        // success shows up through showGroupCreated.
        presenter.addGroup(groupName);
    }

    /**
     * 显示创建失败
     */
    @Override
    public void showGroupCreateFailed() {
        ToastUtils.showShort("分组创建失败");
    }

    @Override
    public void showGroupCreated() {
        ToastUtils.showShort("分组创建成功");
        // Reloads so the new group appears; because showGroups replaces the data, earlier appended
        // pages are dropped.
        presenter.loadGroups();
    }

}
