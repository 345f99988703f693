/*
 * Shows a paged, pull-to-refresh list of groups loaded through GroupEcPresenter and returns the
 * groups the user picks to the host activity as JSON. The presenter answers with showGroupEc or
 * showError, and pageNumber decides whether a response replaces or extends ecGroupItems, the list
 * the adapter draws. When cardType is 0, tapping a row opens a detail activity under request code
 * 17, and its result fills that row's room selection. Otherwise a tap toggles the row's checked
 * flag. The confirm button turns the chosen rows into PropertyGroup objects, enforces a count cap,
 * and finishes the activity with them.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.GroupEcBean;
import com.syvevan.admin.bean.PaginationBean;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.di.component.GroupEcView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.GroupEcPresenter;
import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailNewGroupListDetailActivity;
import com.syvevan.admin.mvp.property.bean.PropertyGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PropertySendCardDetailNewEcListFragment extends BaseFragment implements GroupEcView {

    @Inject
    GroupEcPresenter presenter;

    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_all_check)
    ImageView ivAllCheck;
    private EcGroupAdapter adapter;
    /**
     * True means the next tap on the all-check icon checks every row, and false means it clears
     * them; the flag flips after each tap, so the first tap checks all and the second unchecks
     * all.
     */
    private boolean allChecked = true;
    /**
     * Page asked for last: reset to 1 on refresh and raised by one on load-more, and showGroupEc
     * clears the list only when it is 1.
     */
    private int pageNumber = 1;
    /**
     * Read from the arguments; it only picks the confirm cap (3 when it is 1, otherwise 6) and is
     * forwarded to the detail activity.
     */
    private int enterType;
    /**
     * 0 selects room-picking mode through the detail activity; any other value selects plain
     * check/uncheck mode.
     */
    private int cardType;
    /**
     * Row whose detail activity was opened last; onActivityResult writes the returned rooms into
     * this row, so it has to be set before startActivityForResult.
     */
    private int clickedPosition = 0;
    /**
     * Passed to the adapter in initViews; each change made here is followed by an adapter notify
     * call so the RecyclerView redraws.
     */
    private List<GroupEcBean.EcGroupListBean.ItemsBean> ecGroupItems = new ArrayList<>();

    /**
     * Packs both modes into the arguments, and initData reads them back under the same keys.
     */
    public static PropertySendCardDetailNewEcListFragment newInstance(int cardType, int enterType) {
        PropertySendCardDetailNewEcListFragment fragment = new PropertySendCardDetailNewEcListFragment();
        Bundle args = new Bundle();
        args.putInt("INTENT_EC_GROUP_CARD_TYPE", cardType);
        args.putInt("ENTER_TYPE", enterType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_send_card_ec_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //获取字符串
            switch (requestCode) {
                case 17:
                    // info holds a JSON array of rooms; Gson returns null for a null string, and
                    // that case falls into the else branch.
                    String info = data.getStringExtra("info");
                    Type listType = new TypeToken<List<PropertyGroup.Room>>() {
                    }.getType();
                    List<PropertyGroup.Room> result = new Gson().fromJson(info, listType);
                    if (result != null && !result.isEmpty()) {
                        GroupEcBean.EcGroupListBean.ItemsBean ecGroupItemsBean = ecGroupItems.get(clickedPosition);
                        // Names are joined with a trailing space after each one, so rooms A and B
                        // give "A B ".
                        StringBuilder selectInfo = new StringBuilder();
                        for (int i = 0; i < result.size(); i++) {
                            selectInfo.append(result.get(i).getName() + " ");
                        }
                        ecGroupItemsBean.setSelect_info(selectInfo.toString());
                        ecGroupItemsBean.setSelect_list(result);
                        ecGroupItems.set(clickedPosition, ecGroupItemsBean);
                        adapter.notifyItemChanged(clickedPosition);
                    } else {
                        // An empty or null pick clears the row's text; confirm then skips this row
                        // because it tests the empty text before it calls isEmpty on the list,
                        // which may be null here.
                        GroupEcBean.EcGroupListBean.ItemsBean ecGroupItemsBean = ecGroupItems.get(clickedPosition);
                        ecGroupItemsBean.setSelect_info("");
                        ecGroupItemsBean.setSelect_list(result);
                        ecGroupItems.set(clickedPosition, ecGroupItemsBean);
                        adapter.notifyItemChanged(clickedPosition);
                    }

                    break;
            }
        }
    }

    @Override
    public void showGroupEc(GroupEcBean smartEc) {
        PaginationBean pagination = smartEc.getEc_group_list().getPagination();
        List<GroupEcBean.EcGroupListBean.ItemsBean> items = smartEc.getEc_group_list().getItems();
        // A page-1 response is a refresh, so the old rows are dropped before the new ones are
        // added; later pages are appended after the existing rows.
        if (pageNumber == 1) {
            ecGroupItems.clear();
        }
        // Both indicators are closed whichever gesture started the request; has_next false also
        // stops further load-more.
        refreshLayout.finishRefresh();
        if (!pagination.isHas_next()){
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Example: after a refresh the list holds page 1; a load-more asks for page 2, and its
        // items are added after the page-1 rows.
        ecGroupItems.addAll(items);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {
        // Without arguments neither mode is known, so the host activity is closed.
        if (getArguments() != null) {
            cardType = getArguments().getInt("INTENT_EC_GROUP_CARD_TYPE");
            enterType = getArguments().getInt("ENTER_TYPE");
        } else {
            ToastUtils.showShort(getString(R.string.data_error));
            activity.finish();
        }
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("电梯分组");
        // Bulk checking has no use in room-picking mode, so the all-check icon is hidden.
        if (cardType == 0) {
            ivAllCheck.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                pageNumber = 1;
                presenter.loadGroupEcs(pageNumber);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The counter is raised before the request so the response is appended; after page
                // 1, for example, this asks for page 2.
                pageNumber++;
                presenter.loadGroupEcs(pageNumber);
            }
        });
        adapter = new EcGroupAdapter(ecGroupItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                if (cardType == 0) {
                    Intent intent = new Intent(activity, PropertySendCardDetailNewGroupListDetailActivity.class);
                    intent.putExtra("ec_group_id", ecGroupItems.get(position).getId());
                    intent.putExtra("ec_group_name", ecGroupItems.get(position).getName());
                    intent.putExtra("enter_type", enterType);
                    // Request code 17 matches the only case handled in onActivityResult.
                    startActivityForResult(intent, 17);
                } else {
                    // In check mode a tap only flips this row's flag; nothing is returned until
                    // confirm.
                    ecGroupItems.get(position).setOpt(!ecGroupItems.get(position).isOpt());
                    PropertySendCardDetailNewEcListFragment.this.adapter.notifyItemChanged(position);
                }

            }
        });
    }

    @Override
    protected void initListeners() {
        // Starts the first load through the refresh listener, which requests page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initPresenter() {
        // Builds the injection component from this view and the application component and fills
        // presenter; the refresh listeners call the presenter, so they depend on this having run.
        PropertyComponentImpl.builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectSendCardDetailNewEcListFragment(this);
    }

    @Override
    public void showError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Binds one row of ecGroupItems with the item_ec_group_select layout and reads the outer
     * cardType to decide whether to draw the check icon.
     */
    class EcGroupAdapter extends BaseQuickAdapter<GroupEcBean.EcGroupListBean.ItemsBean, BaseViewHolder> {

        public EcGroupAdapter(List<GroupEcBean.EcGroupListBean.ItemsBean> data) {
            super(R.layout.item_ec_group_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupEcBean.EcGroupListBean.ItemsBean item) {
            helper.setText(R.id.tv_group_name, item.getName())
                    .setText(R.id.tv_rooms, item.getSelect_info());
            // In room-picking mode the check icon keeps whatever the layout defines.
            if (cardType != 0) {
                helper.setImageResource(R.id.iv_check, item.isOpt() ? R.drawable.ic_checked : R.drawable.ic_check);
            }

        }

    }

    @OnClick({R.id.iv_all_check, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_all_check:
                if (allChecked) {
                    ivAllCheck.setImageResource(R.drawable.ic_checked);
                    for (int i = 0; i < ecGroupItems.size(); i++) {
                        ecGroupItems.get(i).setOpt(true);
                    }
                    allChecked = false;
                } else {
                    ivAllCheck.setImageResource(R.drawable.ic_check);
                    for (int i = 0; i < ecGroupItems.size(); i++) {
                        ecGroupItems.get(i).setOpt(false);
                    }
                    allChecked = true;
                }
                adapter.notifyDataSetChanged();
                break;
            // In room-picking mode a row counts when it has selected rooms; in check mode it
            // counts when its flag is set.
            case R.id.bt_confirm:
                List<PropertyGroup> propertyGroups = new ArrayList<>();
                if (cardType == 0) {
                    for (int i = 0; i < ecGroupItems.size(); i++) {
                        if (!TextUtils.isEmpty(ecGroupItems.get(i).getSelect_info()) && !ecGroupItems.get(i).getSelect_list().isEmpty()) {
                            PropertyGroup propertyGroup = new PropertyGroup();
                            propertyGroup.setName(ecGroupItems.get(i).getName());
                            propertyGroup.setId(ecGroupItems.get(i).getGroup_number());
                            propertyGroup.setItems(ecGroupItems.get(i).getSelect_list());
                            propertyGroup.setFloor(ecGroupItems.get(i).getSelect_info());
                            propertyGroups.add(propertyGroup);
                        }
                    }
                    // The cap applies only in room-picking mode: more than 3 groups when enterType
                    // is 1, or more than 6 otherwise, shows a toast and keeps the screen open.
                    if (enterType == 1) {
                        if (propertyGroups.size()>3){
                            ToastUtils.showShort("最多可选择3个电梯分组");
                            return;
                        }
                    } else {
                        if (propertyGroups.size()>6){
                            ToastUtils.showShort("最多可选择6个电梯分组");
                            return;
                        }
                    }
                } else {
                    for (int i = 0; i < ecGroupItems.size(); i++) {
                        if (ecGroupItems.get(i).isOpt()) {
                            PropertyGroup propertyGroup = new PropertyGroup();
                            propertyGroup.setName(ecGroupItems.get(i).getName());
                            propertyGroup.setId(ecGroupItems.get(i).getGroup_number());
                            // Check-mode rows carry whatever room list and text they already hold,
                            // which can be empty.
                            propertyGroup.setItems(ecGroupItems.get(i).getSelect_list());
                            propertyGroup.setFloor(ecGroupItems.get(i).getSelect_info());
                            propertyGroups.add(propertyGroup);
                        }
                    }
                }
                // An empty result only shows a toast. Otherwise the list is returned as JSON under
                // "info" with type 1, and the host activity closes.
                if (propertyGroups.isEmpty()) {
                    ToastUtils.showShort("请选择您要添加的梯控分组");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    intent.putExtra("info", new Gson().toJson(propertyGroups));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
        }
    }
}
