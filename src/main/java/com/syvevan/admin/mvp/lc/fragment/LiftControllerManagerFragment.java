/*
 * Lists the lifts of one group, whose id and number are stored as arguments by newInstance and
 * read in initData. The list reloads in onResume, on pull-to-refresh and after a successful
 * create, each time through presenter.loadLifts with groupId, and the LiftCallerView methods
 * showLifts and setRefreshing update the screen. Tapping a lift either offers to bind it in
 * AddLockActivity or opens LiftControllerSettingsActivity with group, lift, lock and formatted MAC
 * data. Three buttons open the send-key screen, the floor screen and AddLockActivity with a
 * different codename.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Lift;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.elevator.presenter.LiftPresenter;
import com.syvevan.admin.util.MacAddressUtils;
import com.syvevan.admin.lift.inject.DaggerLiftControllerComponent;
import com.syvevan.admin.lift.inject.LiftCallerView;
import com.syvevan.admin.lift.inject.LiftControllerModule;
import com.syvevan.admin.mvp.lc.activity.LiftControllerFloorActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerSendKeyActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerSettingsActivity;
import com.syvevan.admin.mvp.lc.adapter.LiftAdapter;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;

import java.util.List;

import javax.inject.Inject;

public class LiftControllerManagerFragment extends BaseFragment implements LiftCallerView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_lift)
    RecyclerView mRecyclerView;

    private LiftAdapter adapter;

    @Inject
    LiftPresenter presenter;

    /**
     * Read from the arguments in initData and passed as the group key to every presenter call and
     * every screen this fragment opens.
     */
    private String groupId;
    /**
     * Stays 0 if the arguments lack the key, since Bundle.getInt returns 0 for a missing key.
     */
    private int groupNumber;

    public static LiftControllerManagerFragment newInstance(String ElevatorGroupId,
                                                            int groupNum) {
        Bundle bundle = new Bundle();
        bundle.putString("ec_group_id", ElevatorGroupId);
        bundle.putInt("ec_group_number", groupNum);
        LiftControllerManagerFragment fragment = new LiftControllerManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            groupId = getArguments().getString("ec_group_id");
            groupNumber = getArguments().getInt("ec_group_number");
        }
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(() -> presenter.loadLifts(groupId));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LiftAdapter(null);
        // Inside this anonymous listener the adapter parameter shadows the field, so the field is
        // reached through the outer instance.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // lift is never reassigned, which lets the dialog's button listener below capture
                // it.
                Lift lift = LiftControllerManagerFragment.this.adapter.getItem(position);
                // 状态不为 2 表示梯控尚未绑定
                if (lift.getStatus() != 2) {
                    new AlertDialog.Builder(activity)
                            .setMessage("该梯控尚未绑定，是否现在进行绑定？")
                            .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(activity, AddLockActivity.class);
                                    intent.putExtra("codename", "ec");
                                    // The whole Lift goes into the intent, which compiles only
                                    // because Lift is Parcelable or Serializable; codename "ec"
                                    // marks this launch as a lift bind.
                                    intent.putExtra("lift", lift);
                                    intent.putExtra("ec_group_number", groupNumber);
                                    // Started from the fragment so the result returns here; the
                                    // list is reloaded in onResume anyway.
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();
                } else {
                    // Bound lifts go to settings, and the extras carry both the lift id and the id
                    // of its lock.
                    Intent intent = new Intent(activity, LiftControllerSettingsActivity.class);
                    intent.putExtra("ec_group_id", groupId);
                    intent.putExtra("ec_id", lift.getId());
                    intent.putExtra("lock_id", lift.getLock().getId());
                    intent.putExtra("ec_group_number", groupNumber);
                    // The lock's MAC is passed through MacAddressUtils.formatMac before it leaves
                    // this screen.
                    intent.putExtra("device_mac", MacAddressUtils.formatMac(lift.getLock().getMacAddress()));
                    activity.startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Nothing loads here; the first load comes from onResume, which also runs when the fragment
     * first appears.
     */
    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenter() {
        DaggerLiftControllerComponent.builder()
                .setLiftControllerModule(new LiftControllerModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectControllerManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in the bind, settings, send-key or
        // floor screens appear without extra wiring.
        presenter.loadLifts(groupId);
    }

    /**
     * 是否需要刷新
     *
     * @param refreshing 是否需要刷新
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lift_manager;
    }

    /**
     * 展示对应分组的梯控
     */
    @Override
    public void showLifts(List<Lift> list) {
        if (adapter != null) {
            adapter.setNewData(list);
        }
    }

    /**
     * 在当前分组下创建梯控
     *
     * @param name 新梯控的名称
     */
    public void createLift(String name) {
        // The new lift is created under the current groupId; showLiftCreated then reloads that
        // same group.
        presenter.createLift(name, groupId);
    }

    /**
     * 显示梯控创建失败
     */
    @Override
    public void showLiftCreateFailed() {
        ToastUtils.showShort("梯控创建失败");
    }

    @Override
    public void showLiftCreated() {
        ToastUtils.showShort("梯控创建成功");
        // Reloads with the same groupId so the new lift appears in the list.
        presenter.loadLifts(groupId);
    }

    @OnClick(R.id.create_lc_btn)
    public void sendKey() {
        // Wired to the create_lc_btn button, yet opens the send-key screen and passes only the
        // group id.
        Intent intent = new Intent(activity, LiftControllerSendKeyActivity.class);
        intent.putExtra("ec_group_id", groupId);
        activity.startActivity(intent);
    }

    @OnClick(R.id.enter_lc_manager_btn)
    public void enterFloorManager() {
        Intent intent = new Intent(activity, LiftControllerFloorActivity.class);
        intent.putExtra("ec_group_id", groupId);
        activity.startActivity(intent);
    }

    @OnClick(R.id.set_hutiqi_btn)
    public void sendHuTi() {
        // Opens the same screen as binding a lift, but with codename "ht" and the group id under
        // "group_id" instead of a Lift; it starts from the fragment, while the two buttons above
        // go through activity.
        Intent intent = new Intent(activity, AddLockActivity.class);
        intent.putExtra("codename", "ht");
        intent.putExtra("group_id", groupId);
        intent.putExtra("ec_group_number", groupNumber);
        startActivity(intent);
    }

}
