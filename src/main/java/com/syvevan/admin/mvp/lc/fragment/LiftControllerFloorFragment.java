/*
 * Lists the floors of one group in a vertical RecyclerView. The group ID comes from the arguments
 * and is passed to the presenter when listeners are set up. showFloors replaces the adapter's data
 * with each list it receives.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Floor;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.lift.inject.DaggerLiftControllerComponent;
import com.syvevan.admin.lift.inject.LiftControllerModule;
import com.syvevan.admin.lift.inject.LiftFloorView;
import com.syvevan.admin.elevator.presenter.FloorPresenter;
import com.syvevan.admin.mvp.lc.adapter.FloorAdapter;

import java.util.List;

import javax.inject.Inject;

public class LiftControllerFloorFragment extends BaseFragment implements LiftFloorView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    FloorPresenter presenter;

    private FloorAdapter adapter;

    /**
     * Null when the fragment was built without arguments; it is passed to loadFloors as it stands.
     */
    private String ecGroupId;

    public static LiftControllerFloorFragment newInstance(String ecGroupId) {
        Bundle args = new Bundle();
        args.putString("ec_group_id", ecGroupId);
        LiftControllerFloorFragment fragment = new LiftControllerFloorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lift_controller_floor;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            ecGroupId = getArguments().getString("ec_group_id");
        }
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no data and is filled by showFloors.
        adapter = new FloorAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        presenter.loadFloors(ecGroupId);
    }

    @Override
    protected void initPresenter() {
        // Injects the presenter with this fragment as its floor view; presenter stays null until
        // this runs.
        DaggerLiftControllerComponent.builder()
                .setLiftControllerModule(new LiftControllerModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectControllerFloor(this);
    }

    @Override
    public void showFloors(List<Floor> data) {
        // A list arriving before initViews has made the adapter is dropped.
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }
}
