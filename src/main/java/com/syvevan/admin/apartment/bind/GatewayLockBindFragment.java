/*
 * Lets the user pick a gateway for a room and bind a lock through it. The gateway comes from the
 * arguments, from ApartmentChooseGatewayActivity through onActivityResult, or through showGateway.
 * When no gateway is passed, initData schedules a room-detail load instead. bindLock shows a
 * progress dialog, arms a 60-second timeout on timeoutHandler and asks the presenter to bind. The
 * outcome arrives as a StringPairCopy on the default EventBus or through onBindGatewayFailed, and
 * both cancel the timeout first; bus registration and queued messages last only from onAttach to
 * onDetach.
 */
package com.syvevan.admin.apartment.bind;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.binding.BindingComponent;
import com.syvevan.admin.binding.BindingModule;
import com.syvevan.admin.binding.GatewayView;
import com.syvevan.admin.apartment.presenter.RoomGatewayPresenter;
import com.syvevan.admin.bean.ApartmentGateway;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.BaseGatewayBinding;
import com.syvevan.admin.holder.StringPairCopy;
import com.syvevan.admin.mvp.apartment.activity.ApartmentChooseGatewayActivity;

import org.greenrobot.eventbus.ThreadMode;

public class GatewayLockBindFragment extends BaseBindingFragment<BaseGatewayBinding> implements GatewayView {

    private int roomId;

    /**
     * Null until supplied; bindLock does nothing while it is null.
     */
    private ApartmentGateway gateway;

    /**
     * Carries two messages: what 1 is the bind timeout and what 2 starts the room-detail load. It
     * is created in initData, so bindLock and the argument handling rely on initData having run.
     */
    private Handler timeoutHandler;

    RoomGatewayPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apartment_room_detail_only_gateway;
    }

    public static GatewayLockBindFragment newInstance(int roomId, boolean saveGateway) {
        return newInstance(null, roomId, saveGateway);
    }

    /**
     * The gateway may be null, as the two-argument overload passes; saveGateway decides whether
     * initData saves a passed gateway to the room at once.
     */
    public static GatewayLockBindFragment newInstance(ApartmentGateway gateway, int roomId, boolean saveGateway) {
        GatewayLockBindFragment fragment = new GatewayLockBindFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("GATEWAY", gateway);
        bundle.putInt("ROOM_ID", roomId);
        bundle.putBoolean("SAVE_GATEWAY", saveGateway);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showBindTimeoutDialog() {
        // Not cancelable, so the only way out is OK, which finishes the host activity.
        new AlertDialog.Builder(getContext()).setCancelable(false).setMessage("请稍后重新刷新列表查看绑定结果").
                setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        }).create().show();
    }

    /**
     * 保存网关ID到对应房间
     */
    private void saveGatewayId(int id) {
        presenter.setGateway(roomId, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches chooseGateway and -1 is Activity.RESULT_OK; the chosen gateway
        // replaces the current one, is shown and is saved to the room.
        if (requestCode == 1 && resultCode == -1) {
            ApartmentGateway g = data.getParcelableExtra("GATEWAY");
            if (g != null) {
                gateway = g;
                binding.setGateway(gateway);
                saveGatewayId(gateway.getId());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // EventBus
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // EventBus
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Removing queued messages before dropping the handler keeps a pending timeout or load
        // from running after detach.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        super.onDetach();
    }

    @Override
    public void showGatewaySet() {
        ToastUtils.showShort("选择网关成功，请绑定网关锁");
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void bindLockCallback(StringPairCopy result) {
        // 绑定门锁回调
        if (timeoutHandler != null) {
            // Cancelling first keeps the 60-second timeout dialog from appearing after a real
            // answer.
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        progressDialog.dismiss();
        // A first value of "0" counts as success: it posts "BIND_LOCK_SUCCESS" and finishes. Any
        // other value shows the second value in a dialog whose OK also finishes.
        if ("0".equals(result.getFirst())) {
            ToastUtils.showShort("网关锁绑定成功");
            org.greenrobot.eventbus.EventBus.getDefault().post("BIND_LOCK_SUCCESS");
            activity.finish();
        } else {
            new AlertDialog.Builder(getContext()).setMessage(result.getSecond()).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            }).create().show();
        }
    }

    @Override
    protected void initData() {
        timeoutHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Fires 60000 ms after bindLock unless an answer removed it; the progress
                        // dialog is dismissed before the timeout dialog replaces it.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            showBindTimeoutDialog();
                        }
                        break;
                    case 2:
                        // 加载房间详情
                        presenter.loadRoomDetail(roomId);
                        break;
                }
                return true;
            }
        });

        // A passed gateway is saved only when SAVE_GATEWAY is true. With no gateway, message 2
        // defers the room-detail load to a later pass of this thread's looper instead of running
        // it inside initData.
        if (getArguments() != null) {
            roomId = getArguments().getInt("ROOM_ID");
            gateway = getArguments().getParcelable("GATEWAY");
            if (gateway != null) {
                if (getArguments().getBoolean("SAVE_GATEWAY")) {
                    saveGatewayId(gateway.getId());
                }
            } else {
                timeoutHandler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    protected void initViews() {
        binding.setHandler(this);
        if (gateway != null) {
            binding.setGateway(gateway);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showGateway(ApartmentGateway gateway) {
        this.gateway = gateway;
        binding.setGateway(gateway);
    }

    @Override
    protected void initPresenter() {
        BindingComponent.builder()
                .wifiModule(new BindingModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectRoomDetail(this);
    }

    /**
     * 绑定按钮
     */
    public void bindLock() {
        if (gateway != null) {
            progressDialog.setMessage("正在绑定网关锁...");
            progressDialog.show();
            // 60000 ms is 60 seconds; message 1 then shows the timeout dialog.
            timeoutHandler.sendEmptyMessageDelayed(1, 60000);
            presenter.bindRoomGateway(roomId, gateway.getId());
        }
    }

    /**
     * 选择已有网关
     */
    public void chooseGateway() {
        Intent intent = new Intent(getContext(), ApartmentChooseGatewayActivity.class);
        // The result comes back in onActivityResult under request code 1.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBindGatewayFailed() {
        // Unlike bindLockCallback, a failure only stops the timeout and the progress dialog and
        // leaves the screen open.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        progressDialog.dismiss();
    }
}
