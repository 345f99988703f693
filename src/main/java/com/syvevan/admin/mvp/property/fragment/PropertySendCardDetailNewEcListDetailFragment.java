/*
 * Lets the user choose floors of the group whose id comes in the arguments, and returns the choice
 * to the hosting activity as JSON. Only page 1 is ever requested: load-more is turned off and the
 * refresh listener alone calls presenter.loadFloors. showFloor fills the shared floors list that
 * the adapter renders. Row taps toggle each floor's selected flag, with selectedCount enforcing a
 * cap that depends on enterType. The confirm button collects the selected floors as
 * PropertyGroup.Room objects and finishes with RESULT_OK.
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
import com.syvevan.admin.bean.DataFloor;
import com.syvevan.admin.bean.Floor;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.di.component.FloorView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.FloorPresenter;
import com.syvevan.admin.mvp.property.bean.PropertyGroup;

import java.util.ArrayList;
import java.util.List;

public class PropertySendCardDetailNewEcListDetailFragment extends BaseFragment implements FloorView {

    FloorPresenter presenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_all_check)
    ImageView ivAllCheck;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private FloorAdapter2 adapter;
    private String groupId;
    private int page = 1;
    /**
     * enterType 1 caps the selection at two and requires exactly two on confirm; any other value
     * caps it at five. selectedCount must change with every flag change and be reset whenever the
     * list is replaced.
     */
    private int enterType, selectedCount = 0;
    private List<Floor> floors = new ArrayList<>();

    /**
     * Both values go into the arguments bundle, so initData reads them back after recreation too.
     */
    public static PropertySendCardDetailNewEcListDetailFragment newInstance(String groupId, int enterType) {
        PropertySendCardDetailNewEcListDetailFragment fragment = new PropertySendCardDetailNewEcListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ec_group_id", groupId);
        bundle.putInt("enter_type", enterType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_group_new;
    }

    @Override
    protected void initData() {
        // Without arguments there is no group id, so a data-error toast is shown and the activity
        // is asked to finish.
        if (getArguments() == null) {
            ToastUtils.showShort(getString(R.string.data_error));
            getActivity().finish();
        } else {
            groupId = getArguments().getString("ec_group_id");
            enterType = getArguments().getInt("enter_type");
        }
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("楼层");
        ivAllCheck.setVisibility(View.GONE);
        // With load-more off, page stays at 1 for the fragment's lifetime.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadFloors(groupId, page);
            }
        });
        adapter = new FloorAdapter2(floors);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With enterType 1 and two floors selected, tapping a third shows a toast and
                // leaves it unselected. Tapping one of the two deselects it and drops the count to
                // 1.
                if (floors.get(position).isSelected()) {
                    selectedCount--;
                    floors.get(position).setSelected(false);
                    PropertySendCardDetailNewEcListDetailFragment.this.adapter.notifyItemChanged(position);
                } else {
                    if (enterType == 1) {
                        if (selectedCount >= 2) {
                            ToastUtils.showShort("必须选择2个楼层");
                        } else {
                            selectedCount++;
                            floors.get(position).setSelected(true);
                            PropertySendCardDetailNewEcListDetailFragment.this.adapter.notifyItemChanged(position);
                        }
                    } else {
                        // Any enterType other than 1 allows up to five. The sixth tap is refused
                        // with a toast.
                        if (selectedCount >= 5) {
                            ToastUtils.showShort("最多只能选择5个楼层");
                        } else {
                            selectedCount++;
                            floors.get(position).setSelected(true);
                            PropertySendCardDetailNewEcListDetailFragment.this.adapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // Triggers the refresh listener, so the first load happens without a pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initPresenter() {
        PropertyComponentImpl.builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectSendCardDetailNewEcListDetailFragment(this);
    }

    @Override
    public void showFloor(DataFloor bean) {
        refreshLayout.finishRefresh();
        List<Floor> items = bean.getEcFloorList().getItems();
        // Page 1 replaces the list. An empty or null page on page 1 leaves the list empty.
        if (page == 1) {
            floors.clear();
            // Reset together with the clear so that the count does not include floors that are no
            // longer shown.
            selectedCount = 0;
        }
        if (items != null && items.size() > 0) {
            floors.addAll(items);
        } else {
            // Reached for an empty or null list, and marks the layout as having no more data.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                List<PropertyGroup.Room> rooms = new ArrayList<>();
                for (int i = 0; i < floors.size(); i++) {
                    if (floors.get(i).isSelected()) {
                        PropertyGroup.Room room = new PropertyGroup.Room();
                        room.setName(floors.get(i).getName());
                        // The floor's numbers value becomes the room code.
                        room.setCode(floors.get(i).getNumbers());
                        rooms.add(room);
                    }
                }
                // Other enter types accept any count the tap limit allowed, including zero, which
                // returns an empty JSON array.
                if (enterType == 1 && rooms.size() != 2) {
                    ToastUtils.showShort("请选择2个梯控楼层");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("info", new Gson().toJson(rooms));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }

    /**
     * Renders each floor as a row with its name and a check icon chosen by its selected flag.
     */
    class FloorAdapter2 extends BaseQuickAdapter<Floor, BaseViewHolder> {

        public FloorAdapter2(List<Floor> data) {
            super(R.layout.recycler_item_group_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Floor item) {
            helper.setText(R.id.tv_group_name, item.getName());
            helper.setImageResource(R.id.iv_check, item.isSelected() ? R.drawable.ic_all_check : R.drawable.ic_check);
        }
    }
}
