/*
 * Lists admins and handles adding, editing and deleting them. initViews sets up the RecyclerView,
 * swipe-to-refresh and the adapter's child-click handling. initListeners shows the spinner and
 * asks the presenter for the list, and showAdminList or showLoadError stops it. A successful
 * delete, or RESULT_OK from the add screen started by openAddAdmin, runs initListeners again to
 * reload. Edit and delete actions are ignored for super admins.
 */
package com.syvevan.admin.mvp.admin.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.AdminManage;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.admin.di.AdminListView;
import com.syvevan.admin.admin.di.AdminModule;
import com.syvevan.admin.admin.di.DaggerAdminComponent;
import com.syvevan.admin.admin.presenter.AdminListPresenter;
import com.syvevan.admin.mvp.admin.activity.AddAdminActivity;
import com.syvevan.admin.mvp.admin.activity.ModAdminActivity;
import com.syvevan.admin.mvp.admin.adapter.AdminAdapter;
import com.syvevan.admin.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class AdminFragment extends BaseFragment implements AdminListView {

    @Inject
    AdminListPresenter presenter;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_items)
    RecyclerView mRecyclerView;

    private AdminAdapter adapter;

    public static AdminFragment newInstance() {
        Bundle args = new Bundle();
        AdminFragment fragment = new AdminFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void openAddAdmin() {
        Intent intent = new Intent(activity, AddAdminActivity.class);
        // Request code 1000 is matched in onActivityResult; AddAdminFragment sets RESULT_OK only
        // after a successful save.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void initPresenter() {
        DaggerAdminComponent.builder()
                .adminModule(new AdminModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectAdminFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerDecoration(getContext(), 1, 1, ContextCompat.getColor(getContext(), R.color.divider_color)));

        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh reloads without setting the spinner by hand, because the gesture already
        // shows it.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadAdminList();
            }
        });

        adapter = new AdminAdapter(new ArrayList<AdminManage>());
        // Tapping the row itself does nothing; only the icons registered in AdminAdapter react.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter,
                                         final View view,
                                         final int position) {
                // Child clicks arrive with the row position and the clicked view; only iv_user and
                // iv_del are registered.
                switch (view.getId()) {
                    case R.id.iv_user:
                        // For a non-super admin, the user icon opens the permission editor and
                        // passes the id and display name that ModAdminActivity reads. The editor
                        // is started without waiting for a result, so the list isn't reloaded on
                        // return.
                        if (!adapter.getData().get(position).isSuper()) {
                            Intent intent = new Intent(activity, ModAdminActivity.class);
                            intent.putExtra("admin_id", adapter.getData().get(position).getId());
                            intent.putExtra("admin_name", adapter.getData().get(position).getUser().getScreenName());
                            activity.startActivity(intent);
                        }
                        break;
                    case R.id.iv_del:
                        if (!adapter.getData().get(position).isSuper()) {
                            // Deleting asks for confirmation first, and the position is read again
                            // from the adapter's data when the user confirms.
                            new AlertDialog.Builder(activity)
                                    .setMessage("确定删除该管理员("
                                            + adapter.getData().get(position).getUser().getScreenName()
                                            + ")吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.deleteAdmin(adapter.getData().get(position).getId());
                                }
                            }).setNegativeButton("取消", null).show();
                        }
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        // The adapter shows this view whenever its data is empty, including before the first load
        // returns.
        View view = activity.getLayoutInflater().inflate(R.layout.empty_view, null);
        TextView emptyTextView = view.findViewById(R.id.tv_empty);
        emptyTextView.setText("暂无管理员");
        adapter.setEmptyView(view);
    }

    @Override
    protected void initListeners() {
        // The spinner is set by hand here because a load started in code doesn't show it; the
        // reloads after a delete or an add reuse this method.
        mRefreshLayout.setRefreshing(true);
        presenter.loadAdminList();
    }

    @Override
    public void showAdminList(List<AdminManage> admins) {
        mRefreshLayout.setRefreshing(false);
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(admins);
    }

    @Override
    public void showLoadError() {
        // Keeps whatever rows were shown before.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDeleteSuccess() {
        initListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed: backing out of the add screen gives RESULT_CANCELED and must not
        // reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            initListeners();
        }
    }
}
