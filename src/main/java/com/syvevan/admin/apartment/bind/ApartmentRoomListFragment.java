/*
 * Shows an apartment's rooms behind three horizontal selector strips for building, unit and floor,
 * plus a four-column room grid. Loading runs as a chain through the injected presenter:
 * loadBuildings feeds showBuildings, which selects the first building and calls loadUnits.
 * showUnits selects the first unit and calls loadFloors, and showFloors selects the first floor
 * and calls loadRooms, whose result arrives in showRoomList. The ids and names of the current
 * selections are kept in fields and reused by refresh, room creation, the bind-lock event and
 * getLocationName. An event-bus subscription held from attach to detach reloads the rooms after a
 * lock is bound.
 */
package com.syvevan.admin.apartment.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.ApartmentRoom;
import com.syvevan.admin.bean.ApartmentRoomTop;
import com.syvevan.admin.bean.data.DataApartmentRoom;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.AbstractListBinding;
import com.syvevan.admin.mvp.apartment.activity.ApartmentRoomDetailActivity;
import com.syvevan.admin.mvp.apartment.adapter.ApartmentRoomAdapter;
import com.syvevan.admin.mvp.apartment.adapter.ApartmentRoomTopAdapter;
import com.syvevan.admin.binding.BindingComponent;
import com.syvevan.admin.binding.BindingModule;
import com.syvevan.admin.binding.RoomListView;
import com.syvevan.admin.apartment.presenter.ApartmentHierarchyPresenter;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApartmentRoomListFragment extends BaseBindingFragment<AbstractListBinding> implements RoomListView {

    /**
     * Set by initPresenter through the injection component, or by the injector's static method; it
     * is null until then, so no load call may run before it.
     */
    @Inject
    ApartmentHierarchyPresenter presenter;

    /**
     * Each strip's adapter is built over the matching list below; the code updates those lists in
     * place and then notifies the adapter rather than creating a new one.
     */
    private ApartmentRoomTopAdapter buildingAdapter;
    private ApartmentRoomTopAdapter unitAdapter;
    private ApartmentRoomTopAdapter floorAdapter;
    private ApartmentRoomAdapter roomAdapter;

    private List<ApartmentRoomTop> buildings = new ArrayList<>();
    private List<ApartmentRoomTop> units = new ArrayList<>();
    private List<ApartmentRoomTop> floors = new ArrayList<>();
    private List<ApartmentRoom> rooms = new ArrayList<>();

    /**
     * Ids of the current selections; they stay 0 until a level is chosen, and showUnits resets
     * floorId to 0 when a building has no units, which createRoom treats as no floor.
     */
    private int buildingId;
    private int unitId;
    private int floorId;
    /**
     * Names of the current selections, joined by getLocationName.
     */
    private String buildingName;
    private String unitName;
    private String floorName;

    /**
     * Placeholder inflated in initViews and handed to the room adapter whenever a level or the
     * room list comes back empty.
     */
    private View emptyView;

    /**
     * The room travels as the ROOM extra, so the detail activity must read it under that key.
     */
    private void openRoomDetail(ApartmentRoom room) {
        Intent intent = new Intent(getContext(), ApartmentRoomDetailActivity.class);
        intent.putExtra("ROOM", room);
        startActivity(intent);
    }

    /**
     * The arguments bundle is empty; all state comes from the presenter callbacks.
     */
    public static ApartmentRoomListFragment newInstance() {
        Bundle args = new Bundle();
        ApartmentRoomListFragment fragment = new ApartmentRoomListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Registering here and unregistering in onDetach keeps bindLockCallback receiving events
        // only while attached; EventBus throws if the same subscriber is registered twice.
        super.onAttach(context);
        // subscribe to the bind-lock result event
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // unsubscribe from the event bus
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void showFloors(List<ApartmentRoomTop> floorList) {
        // Cleared first so floors from a previous unit never mix with the new ones.
        floors.clear();
        if (null != floorList && floorList.size() > 0) {
            binding.secondList.setVisibility(View.VISIBLE);
            floors.addAll(floorList);
            floorAdapter.notifyDataSetChanged();

            // Auto-selects the first floor, e.g. floors with ids 7 and 8 give floorId 7, then
            // loads that floor's rooms with the building and unit ids already chosen.
            ApartmentRoomTop top = floorList.get(0);
            top.setSelected(true);
            floorId = top.getId();
            floorName = top.getName();
            binding.refreshLayout.setRefreshing(true);
            presenter.loadRooms(buildingId, unitId, floorId);
        } else {
            // No floors: the floor strip is hidden and the grid emptied so rooms of the previous
            // selection do not stay visible; floorId keeps its old value here.
            binding.secondList.setVisibility(View.GONE);
            roomAdapter.setEmptyView(emptyView);
            rooms.clear();
            roomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the third strip and selects its first entry; unitId comes from this level and is what
     * loadFloors receives.
     */
    @Override
    public void showUnits(List<ApartmentRoomTop> unitList) {
        units.clear();
        // The unit strip (thirdList) and the floor strip (secondList) are shown together, since
        // floors appear only once a unit exists.
        if (null != unitList && unitList.size() > 0) {
            binding.thirdList.setVisibility(View.VISIBLE);
            binding.secondList.setVisibility(View.VISIBLE);
            units.addAll(unitList);
            unitAdapter.notifyDataSetChanged();
            ApartmentRoomTop top = unitList.get(0);
            top.setSelected(true);
            unitId = top.getId();
            unitName = top.getName();
            binding.refreshLayout.setRefreshing(true);
            presenter.loadFloors(unitId);
        } else {
            // With no units, the floor strip and the grid are emptied too, and floorId is zeroed
            // so createRoom refuses to add a room under a floor that is no longer shown.
            binding.thirdList.setVisibility(View.GONE);
            binding.secondList.setVisibility(View.GONE);
            floors.clear();
            floorAdapter.notifyDataSetChanged();
            floorId = 0;
            roomAdapter.setEmptyView(emptyView);
            rooms.clear();
            roomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread because it touches views; any String posted on the default bus
     * reaches it, but only BIND_LOCK_SUCCESS reloads the rooms of the current building, unit and
     * floor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindLockCallback(String message) {
        if ("BIND_LOCK_SUCCESS".equals(message)) {
            binding.refreshLayout.setRefreshing(true);
            presenter.loadRooms(buildingId, unitId, floorId);
        }
    }

    @Override
    public void showBuildings(List<ApartmentRoomTop> buildingList) {
        // emptyLayout is shown when buildings exist and hidden otherwise; in the empty case only
        // the grid's placeholder remains.
        if (null != buildingList && buildingList.size() > 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            buildings.addAll(buildingList);
            buildingAdapter.notifyDataSetChanged();

            ApartmentRoomTop top = buildingList.get(0);
            top.setSelected(true);
            buildingId = top.getId();
            buildingName = top.getName();

            binding.refreshLayout.setRefreshing(true);
            // Starts the chain: this result drives showUnits, which in turn selects the
            // first entry of the next level.
            presenter.loadUnits(buildingId);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            roomAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void initViews() {
        buildingAdapter = new ApartmentRoomTopAdapter(buildings);
        unitAdapter = new ApartmentRoomTopAdapter(units);
        floorAdapter = new ApartmentRoomTopAdapter(floors);
        roomAdapter = new ApartmentRoomAdapter(rooms);
        // The three strip handlers share one pattern: walk the backing list, select the item whose
        // id matches the tapped one and deselect the rest. A load is issued only if the tapped
        // item was not already selected, so tapping the current selection reloads nothing.
        buildingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApartmentRoomTop top = (ApartmentRoomTop) adapter.getData().get(position);
                for (ApartmentRoomTop item : buildings) {
                    if (item.getId() == top.getId()) {
                        if (!item.isSelected()) {
                            item.setSelected(true);
                            buildingId = item.getId();
                            buildingName = item.getName();
                            // Choosing a building reloads units, which cascades through showUnits
                            // and showFloors down to the rooms; showUnits turns on the refresh
                            // indicator once units arrive.
                            presenter.loadUnits(buildingId);
                        }
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        });
        unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApartmentRoomTop top = (ApartmentRoomTop) adapter.getData().get(position);
                for (ApartmentRoomTop item : units) {
                    if (item.getId() == top.getId()) {
                        if (!item.isSelected()) {
                            item.setSelected(true);
                            unitId = item.getId();
                            unitName = item.getName();
                            // Same cascade one level lower: floors first, then rooms through
                            // showFloors.
                            presenter.loadFloors(unitId);
                        }
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        });
        floorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApartmentRoomTop top = (ApartmentRoomTop) adapter.getData().get(position);
                for (ApartmentRoomTop item : floors) {
                    if (item.getId() == top.getId()) {
                        if (!item.isSelected()) {
                            // Only a floor change reloads rooms directly, using the building and
                            // unit ids already held.
                            binding.refreshLayout.setRefreshing(true);
                            item.setSelected(true);
                            floorId = item.getId();
                            floorName = item.getName();
                            presenter.loadRooms(buildingId, unitId, floorId);
                        }
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        });
        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApartmentRoom room = (ApartmentRoom) adapter.getData().get(position);
                openRoomDetail(room);
            }
        });

        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads only the rooms for the current selection; the strips themselves
        // are not reloaded.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadRooms(buildingId, unitId, floorId);
            }
        });

        binding.firstList.setAdapter(buildingAdapter);
        // firstList holds buildings, thirdList holds units and secondList holds floors, matching
        // the visibility toggles in showUnits and showFloors.
        binding.firstList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.thirdList.setAdapter(unitAdapter);
        binding.thirdList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.secondList.setAdapter(floorAdapter);
        binding.secondList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.fourthList.setAdapter(roomAdapter);
        // Rooms are laid out four per row in a vertical grid.
        binding.fourthList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        binding.fourthList.addItemDecoration(new SpacingItemDecoration(2));
        // Inflated without a parent because the adapter attaches it itself as its empty view; the
        // placeholder's text is then set for the room grid.
        emptyView = activity.getLayoutInflater().inflate(R.layout.view_placeholder_data_empty, null);
        TextView emptyStateView = emptyView.findViewById(R.id.tv);
        emptyStateView.setText("暂无房间");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Starts the load chain; the refresh indicator stays on until showRoomList turns it off.
        binding.refreshLayout.setRefreshing(true);
        presenter.loadBuildings();
    }

    @Override
    protected void initPresenter() {
        // Builds the component with this fragment as the view inside BindingModule and the
        // application's component, then injectRoomList fills presenter.
        BindingComponent.builder()
                .wifiModule(new BindingModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectRoomList(this);
    }

    @Override
    public void showRoomAdded() {
        // After the presenter reports the room as added, the current floor's rooms are reloaded so
        // the new one appears.
        ToastUtils.showShort("房间创建成功！");
        binding.refreshLayout.setRefreshing(true);
        presenter.loadRooms(buildingId, unitId, floorId);
    }

    @Override
    public void showRoomList(DataApartmentRoom.ApartmentRoomList apartmentRoomList) {
        // Stops the indicator that any loader started, and clears the list before filling so
        // results never accumulate.
        binding.refreshLayout.setRefreshing(false);
        rooms.clear();
        if (null != apartmentRoomList && null != apartmentRoomList.getItems() && apartmentRoomList.getItems().size() > 0) {
            rooms.addAll(apartmentRoomList.getItems());
            roomAdapter.notifyDataSetChanged();
        } else {
            roomAdapter.notifyDataSetChanged();
            roomAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apartment_room;
    }

    /**
     * floorId <= 0 means no floor is selected, so creation is refused with a toast; otherwise the
     * room is added under the current floor and showRoomAdded reloads the grid.
     */
    public void createRoom(String name, String code) {
        if (floorId <= 0) {
            ToastUtils.showShort("未选择楼层，无法创建房间");
        } else {
            presenter.addRoom(floorId, name, code);
        }
    }

    /**
     * Returns null while no floors are loaded; otherwise it joins the three selected names with
     * dashes, e.g. building A, unit 2 and floor 5 give A-2-5.
     */
    public String getLocationName() {
        if (floors.size() <= 0) {
            return null;
        }
        return String.format("%1$s-%2$s-%3$s", buildingName, unitName, floorName);
    }
}
