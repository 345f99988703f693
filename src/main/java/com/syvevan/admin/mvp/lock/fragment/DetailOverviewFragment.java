/*
 * Shows a lock's model, type, status, battery level, setup time and formatted MAC address as fixed
 * text, read once from the lock passed in the arguments. The only interaction is the copy button,
 * which asks for confirmation and then puts the displayed MAC address, in upper case, on the
 * clipboard. No presenter or listeners are set up, since nothing is loaded after the first
 * display.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.util.MacAddressUtils;

import java.text.MessageFormat;

public class DetailOverviewFragment extends BaseFragment {
    @BindView(R.id.lock_model)
    TextView mLockModel;
    @BindView(R.id.lock_type)
    TextView mLockType;
    @BindView(R.id.lock_mac)
    TextView mLockMac;
    @BindView(R.id.battery)
    TextView mBattery;
    @BindView(R.id.setup_time)
    TextView mSetupTime;
    @BindView(R.id.status)
    TextView mStatus;

    private Lock lock;

    /**
     * Stores the lock under the key that initData reads back.
     */
    public static DetailOverviewFragment newInstance(Lock lock) {
        Bundle args = new Bundle();
        args.putParcelable("lock", lock);
        DetailOverviewFragment fragment = new DetailOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_detail_overview;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            lock = getArguments().getParcelable("lock");
        }
    }

    @Override
    protected void initViews() {
        mLockModel.setText(lock.getModel());
        // Type codes 1 and 6 get the same label; any other unlisted code leaves the text as the
        // layout defined it.
        switch (lock.getType()) {
            case 0:
                mLockType.setText("门锁");
                break;
            case 1:
                mLockType.setText("门禁");
                break;
            case 2:
                mLockType.setText("地锁");
                break;
            case 6:
                mLockType.setText("门禁");
                break;
            default:
                break;
        }

        // Statuses 1 to 4 each have a label; any other value leaves the text unchanged.
        switch (lock.getStatus()) {
            case 1:
                mStatus.setText("正常");
                break;
            case 2:
                mStatus.setText("失效");
                break;
            case 3:
                mStatus.setText("锁被重置");
                break;
            case 4:
                mStatus.setText("锁被删除");
                break;
            default:
                break;
        }

        // A level of 0 or below counts as unsupported; for example a level of 75 is formatted as
        // "75%".
        if (lock.getBattery().getLevel() > 0) {
            mBattery.setText(MessageFormat.format("{0}%", lock.getBattery().getLevel()));
        } else {
            mBattery.setText("该设备不支持电量统计");
        }
        mSetupTime.setText(lock.getSetupTime());
        mLockMac.setText(MacAddressUtils.format(lock.getMacAddress()));
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick(R.id.copy_mac)
    public void copyMac() {
        // Copying happens only after the user confirms; the cancel button has no listener and just
        // closes the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage("是否将设备MAC地址复制到剪贴板？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copies the text as displayed, already formatted and then upper-cased,
                        // rather than the raw address from the lock.
                        String mLockMacs = mLockMac.getText().toString().toUpperCase();
                        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("LockMac", mLockMacs);
                        cmb.setPrimaryClip(clipData);
                        ToastUtils.showShort("MAC地址已经复制成功！");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
