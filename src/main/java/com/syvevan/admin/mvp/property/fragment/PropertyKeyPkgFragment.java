/*
 * Shows a paged list of key packages with pull-to-refresh and load-more, and opens the send screen
 * for a chosen package. initListeners asks KeyPackagePresenter for the first page. The presenter
 * answers through showKeyPkgs, appendKeyPkgs, showNoMoreData, showLoadMoreFailed or hideLoading,
 * which update the adapter and the refresh spinner. initViews must have built the adapter before
 * any of those callbacks arrive, since most of them dereference it.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.KeyPkg;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.di.component.KeyPkgView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.KeyPackagePresenter;
import com.syvevan.admin.mvp.property.activity.PropertySendPkgActivity;
import com.syvevan.admin.mvp.property.adapter.PropertyPkgAdapter;
import com.syvevan.admin.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PropertyKeyPkgFragment extends BaseFragment implements KeyPkgView {
    @BindView(R.id.fragment_property_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_property_recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    KeyPackagePresenter presenter;
    private PropertyPkgAdapter adapter;

    public PropertyKeyPkgFragment() {
    }

    public static PropertyKeyPkgFragment newInstance() {
        Bundle args = new Bundle();
        PropertyKeyPkgFragment fragment = new PropertyKeyPkgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showKeyPkgs(List<KeyPkg> keyPkgList) {
        // Replaces all rows with the received list and stops the pull-to-refresh spinner.
        adapter.setNewData(keyPkgList);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void appendKeyPkgs(List<KeyPkg> keyPkgList) {
        // Appends a further page and clears the load-more footer, so the next scroll to the end
        // can ask again.
        adapter.addData(keyPkgList);
        adapter.loadMoreComplete();
    }

    @Override
    public void showNoMoreData() {
        // Passing true hides the end footer instead of showing an end-of-list view.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoadMoreFailed() {
        // The footer switches to its failed state, and tapping it asks for the page again.
        adapter.loadMoreFail();
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This is the same call the first load makes in initListeners.
                presenter.loadKeyPackages();
            }
        });

        // 显示方式：一行一个
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The list starts empty so that getData() is never null before the first response.
        adapter = new PropertyPkgAdapter(new ArrayList<KeyPkg>());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter fires this when the list is scrolled to its end.
                presenter.loadMoreKeyPackages();
            }
        }, mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_send_pkg) {
                    // 发放钥匙包
                    Intent intent = new Intent(activity, PropertySendPkgActivity.class);
                    // The listener parameter named adapter shadows the field, hence the qualified
                    // field access. The clicked row's package id travels as "key_pkg_id".
                    intent.putExtra("key_pkg_id", PropertyKeyPkgFragment.this.adapter.getData().get(position).getId());
                    startActivity(intent);
                }
            }
        });
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Relies on the RecyclerView passed to setOnLoadMoreListener above, so it has to follow
        // that call.
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(adapter);

        // Inflated with no parent. The adapter shows it only while its data list is empty.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.layout_empty_text)).setText("暂无钥匙包");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        presenter.loadKeyPackages();
    }

    @Override
    protected void initPresenter() {
        PropertyComponentImpl
                .builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectPropertyKeyPkgFragment(this);
    }
}
