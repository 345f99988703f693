/*
 * Lets the user pick groups from a paged list and returns the picks to the hosting activity.
 * initPresenter injects the presenter. Refresh and load-more call presenter.loadGroupAcs with the
 * page field, and showGroupAc merges each result into the items list that the adapter renders. Row
 * taps and the header icon set each item's opt flag. Confirm turns the flagged items into
 * PropertyGroup objects, serialises them with Gson and finishes the activity with RESULT_OK.
 * enterType is read in initData and used by initViews and handleConfirm, so initData must run
 * first for the icon to be hidden.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.GroupAcBean;
import com.syvevan.admin.bean.PaginationBean;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.di.component.GroupAcView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.GroupAcPresenter;
import com.syvevan.admin.mvp.property.bean.PropertyGroup;

import java.util.ArrayList;
import java.util.List;

public class PropertySendCardDetailNewAcListFragment extends BaseFragment implements GroupAcView {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_all_check)
    ImageView ivAllCheck;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GroupAcAdapter adapter;
    /**
     * The adapter is built on this same list instance, so it is only cleared and appended in
     * place, never reassigned.
     */
    private List<GroupAcBean.AcGroupListBean.ItemsBean> items = new ArrayList<>();
    /**
     * Holds the next action of the select-all icon, not the current state: true means the next tap
     * selects every item, false means it clears them. It starts true, so the first tap selects
     * all.
     */
    private boolean allChecked = true;
    /**
     * 0 by default. 1 hides the select-all icon and limits confirmation to four groups.
     */
    private int enterType = 0;

    /**
     * The type travels in the arguments bundle under ENTER_TYPE, so initData can read it back,
     * including after the fragment is recreated.
     */
    public static PropertySendCardDetailNewAcListFragment newInstance(int type) {
        PropertySendCardDetailNewAcListFragment fragment = new PropertySendCardDetailNewAcListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ENTER_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    GroupAcPresenter presenter;

    /**
     * A 1-based page number. Refresh resets it to 1 and load-more increments it before the
     * request. showGroupAc reads it to choose between replacing and appending.
     */
    private int page = 1;

    @Override
    public void showGroupAc(GroupAcBean bean) {
        PaginationBean pagination = bean.getAc_group_list().getPagination();
        // This local list shadows the field, so the field is reached through this.items below.
        List<GroupAcBean.AcGroupListBean.ItemsBean> items = bean.getAc_group_list().getItems();
        // Page 1 replaces everything shown, so a pull-to-refresh discards all earlier opt flags.
        if (page == 1) {
            this.items.clear();
        }
        // When has_next is false, the layout stops offering load-more. A one-page result ends with
        // finishRefreshWithNoMoreData, and the third page of three ends with
        // finishLoadMoreWithNoMoreData.
        if (!pagination.isHas_next()) {
            if (page == 1) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Appended after any clear, so page 2 rows follow page 1 rows in order.
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_group_new;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            enterType = getArguments().getInt("ENTER_TYPE");
        }
    }

    @Override
    protected void initViews() {
        if (enterType == 1) {
            ivAllCheck.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadGroupAcs(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Incremented before the request so that showGroupAc sees the page being loaded
                // and appends instead of clearing.
                page++;
                presenter.loadGroupAcs(page);
            }
        });
        adapter = new GroupAcAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips only the tapped item's flag and redraws that single row. allChecked and
                // the header icon are left unchanged.
                items.get(position).setOpt(!items.get(position).isOpt());
                PropertySendCardDetailNewAcListFragment.this.adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Starts the first load by running the refresh listener, which requests page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initPresenter() {
        PropertyComponentImpl.builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectSendCardDetailNewAcListFragment(this);
    }

    @Override
    public void finishLoading() {
        // Stops both indicators, so whichever of refresh or load-more is running ends.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick({R.id.iv_all_check, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                handleConfirm();
                break;
            case R.id.iv_all_check:
                // With allChecked true, every loaded item is set and the flag becomes false, so
                // the next tap clears them all. Items loaded later by load-more keep their own
                // flags.
                if (allChecked) {
                    // 全选
                    ivAllCheck.setImageResource(R.drawable.ic_all_check);
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setOpt(true);
                    }
                    allChecked = false;
                } else {
                    // 取消全选
                    ivAllCheck.setImageResource(R.drawable.ic_check);
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setOpt(false);
                    }
                    allChecked = true;
                }
                // A full redraw, because every row's flag may have changed.
                adapter.notifyDataSetChanged();
        }
    }

    private void handleConfirm() {
        List<PropertyGroup> groups = new ArrayList<>();
        // Keeps list order. group_number becomes the PropertyGroup id.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isOpt()) {
                PropertyGroup group = new PropertyGroup();
                group.setName(items.get(i).getName());
                group.setId(items.get(i).getGroup_number());
                groups.add(group);
            }
        }
        // With nothing flagged, a toast appears and the screen stays open.
        if (groups.isEmpty()) {
            ToastUtils.showShort("请选择您要添加的门禁分组");
        } else {
            //多选校验
            if (enterType == 1 && groups.size() > 4) {
                // With enterType 1, five flagged groups are refused and the screen stays open;
                // four or fewer go through.
                ToastUtils.showShort("最多选取4个分组");
                return;
            }
            Intent intent = new Intent();
            // The result carries type 0 plus the picks as a JSON array. Two flagged groups give a
            // two-element array.
            intent.putExtra("type", 0);
            intent.putExtra("info", new Gson().toJson(groups));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Renders each group as a row with its name and a check icon chosen by opt.
     */
    class GroupAcAdapter extends BaseQuickAdapter<GroupAcBean.AcGroupListBean.ItemsBean, BaseViewHolder> {

        public GroupAcAdapter(List<GroupAcBean.AcGroupListBean.ItemsBean> data) {
            super(R.layout.recycler_item_group_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupAcBean.AcGroupListBean.ItemsBean item) {
            helper.setText(R.id.tv_group_name, item.getName());
            helper.setImageResource(R.id.iv_check, item.isOpt() ? R.drawable.ic_all_check : R.drawable.ic_check);
        }
    }
}
