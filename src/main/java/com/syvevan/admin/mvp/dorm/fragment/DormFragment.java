/*
 * Lists dorms in a four-column grid, filtered by a building and floor that the user picks from
 * radio buttons built at runtime. After the presenter is injected in initPresenter, initListeners
 * shows the refresh spinner and loads buildings. showBuildings then selects the first building and
 * floor 1, builds both button rows and loads that floor's dorms, which arrive in showDorms. The
 * fields buildingId and selectedFloor hold the current selection and feed every later load,
 * search, refresh, resume and createDorm call. createDorm shows the progress dialog, and
 * onDormAdded or showError dismisses it.
 */
package com.syvevan.admin.mvp.dorm.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Dorm;
import com.syvevan.admin.bean.DormBuilding;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.mvp.dorm.di.DormInjectorImpl;
import com.syvevan.admin.mvp.dorm.di.DormModule;
import com.syvevan.admin.mvp.dorm.di.DormView;
import com.syvevan.admin.mvp.dorm.presenter.DormPresenter;
import com.syvevan.admin.mvp.dorm.activity.DormDetailActivity;
import com.syvevan.admin.mvp.dorm.adapter.DormAdapter;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.widget.SearchEditText;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DormFragment extends BaseFragment implements DormView {
    @BindView(R.id.search_view)
    SearchEditText mSearchView;
    @BindView(R.id.layout_group)
    LinearLayout mGroupLayout;
    @BindView(R.id.building_group)
    RadioGroup mBuildingGroup;
    @BindView(R.id.floor_group)
    RadioGroup mFloorGroup;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Injected through DormFragmentInjector during initPresenter, so it is null until then and
     * must not be used earlier.
     */
    DormPresenter presenter;

    private DormAdapter dormAdapter;
    /**
     * Current selection. buildingId stays null and selectedFloor stays 0 until showBuildings
     * receives a non-empty list, and floors count from 1.
     */
    public String buildingId;
    public String buildingName;
    public int selectedFloor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dorm;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mSearchView.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // Blank or whitespace-only input is ignored. Searches are scoped to the current
                // building and floor.
                String key = mSearchView.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    presenter.searchDorms(key, buildingId, selectedFloor);
                }
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2));
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads only the dorms when a building and floor are selected.
                // Otherwise it retries loading buildings, which then selects the first building.
                if (!TextUtils.isEmpty(buildingId) && selectedFloor != 0) {
                    presenter.loadDorms(buildingId, selectedFloor);
                } else {
                    presenter.loadBuildings();
                }
            }
        });

        dormAdapter = new DormAdapter(new ArrayList<Dorm>());
        dormAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Status 1 makes the tap ask whether to bind the dorm's lock and open the add-lock
                // screen. Any other status opens the dorm detail screen. The Dorm is looked up
                // from the adapter's data at click time, using the captured position.
                if (dormAdapter.getData().get(position).getStatus() == 1) {
                    new AlertDialog.Builder(activity)
                            .setMessage("该宿舍锁尚未绑定，是否现在进行绑定？")
                            .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(activity, AddLockActivity.class);
                                    // The add-lock screen receives the codename "dorm" together
                                    // with the tapped Dorm under the key "dorm".
                                    intent.putExtra("codename", "dorm");
                                    intent.putExtra("dorm", dormAdapter.getData().get(position));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                } else {
                    Intent intent = new Intent(activity, DormDetailActivity.class);
                    intent.putExtra("dorm", dormAdapter.getData().get(position));
                    activity.startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(dormAdapter);
        // The adapter shows this view whenever its data list is empty.
        View view = activity.getLayoutInflater().inflate(R.layout.empty_view, null);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("暂无宿舍");
        dormAdapter.setEmptyView(view);
    }

    @Override
    protected void initPresenter() {
        DormInjectorImpl.builder()
                .setModule(new DormModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectDorm(this);
    }

    @Override
    protected void initListeners() {
        // The spinner is turned off later by showDorms, by showBuildingError, or by showBuildings
        // when it gets an empty list.
        mRefreshLayout.setRefreshing(true);
        presenter.loadBuildings();
    }

    public static DormFragment newInstance() {
        Bundle args = new Bundle();
        DormFragment fragment = new DormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDorms(List<Dorm> data) {
        dormAdapter.setNewData(data);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showBuildings(List<DormBuilding> data) {
        // With no buildings, only the spinner stops, and the building and floor rows keep their
        // current visibility.
        if (!data.isEmpty()) {
            buildingId = data.get(0).getId();
            buildingName = data.get(0).getName();
            selectedFloor = 1;
            // Floor 1 is loaded directly here. Checking the first buttons below changes only their
            // checked state and does not fire their click listeners, so no second load is made.
            presenter.loadDorms(buildingId, 1);
            addBuildingButtons(data);
            addFloorButtons(data.get(0).getFloorNum());
            if (mBuildingGroup.getChildCount() > 0) {
                ((RadioButton) mBuildingGroup.getChildAt(0)).setChecked(true);
            }
            if (mFloorGroup.getChildCount() > 0) {
                ((RadioButton) mFloorGroup.getChildAt(0)).setChecked(true);
            }
            mGroupLayout.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showBuildingError() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * After a successful add, the current floor is reloaded so the new dorm appears.
     */
    @Override
    public void onDormAdded() {
        progressDialog.dismiss();
        presenter.loadDorms(buildingId, selectedFloor);
    }

    @Override
    public void showError() {
        progressDialog.dismiss();
    }


    /**
     * Builds a text-only option: the radio circle is removed, the background is transparent and
     * there is 14dp padding on each side. The checked and unchecked look therefore comes from the
     * text color resource.
     */
    private RadioButton createOptionButton(String title) {
        RadioButton rb = new RadioButton(activity);
        rb.setButtonDrawable(null);
        rb.setBackgroundColor(Color.TRANSPARENT);
        rb.setPadding(ConvertUtils.dp2px(14f), 0, ConvertUtils.dp2px(14f), 0);
        rb.setText(title);
        rb.setTextSize(12);
        rb.setTextColor(ContextCompat.getColor(activity, R.color.radio_button_text));
        return rb;
    }

    /**
     * Replaces the floor row with buttons numbered 1 to floor. For example, 3 gives "1层", "2层" and
     * "3层", and 0 or less gives none. Each listener keeps its own floorNum copy, so a tap selects
     * that floor and reloads its dorms.
     */
    private void addFloorButtons(int floor) {
        mFloorGroup.removeAllViews();
        for (int i = 1; i <= floor; i++) {
            RadioButton floorBtn = createOptionButton(i + "层");
            final int floorNum = i;
            floorBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedFloor = floorNum;
                    presenter.loadDorms(buildingId, selectedFloor);
                }
            });
            mFloorGroup.addView(floorBtn);
        }
    }

    /**
     * Appends one button per building to the existing building row. A tap selects that building
     * and resets the floor to 1.
     */
    private void addBuildingButtons(List<DormBuilding> buildings) {
        for (final DormBuilding building : buildings) {
            RadioButton buildingBtn = createOptionButton(building.getName());
            buildingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildingId = building.getId();
                    buildingName = building.getName();
                    selectedFloor = 1;
                    addFloorButtons(building.getFloorNum());
                    // The floor buttons were just rebuilt, so any check id from the old buttons is
                    // cleared before the first new floor is checked.
                    mFloorGroup.clearCheck();
                    if (mFloorGroup.getChildCount() > 0) {
                        ((RadioButton) mFloorGroup.getChildAt(0)).setChecked(true);
                    }
                    presenter.loadDorms(buildingId, selectedFloor);
                }
            });
            mBuildingGroup.addView(buildingBtn);
        }
    }

    /**
     * Adds a dorm to the currently selected building and floor. The progress dialog stays open
     * until onDormAdded or showError dismisses it.
     */
    public void createDorm(String name, String remark) {
        progressDialog.setMessage("正在新建宿舍...");
        progressDialog.show();
        presenter.addDorm(name, buildingId, selectedFloor, remark);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current floor on every resume once a selection exists. Before showBuildings
        // has run, the check skips this step.
        if (!TextUtils.isEmpty(buildingId) && selectedFloor > 0) {
            presenter.loadDorms(buildingId, selectedFloor);
        }
    }
}
