package com.syvevan.admin.mvp.common.fragment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.mvp.common.activity.DetailSendKeyActivity;
import com.syvevan.admin.mvp.common.activity.SendKeyQrCodeActivity;

/**
 * Lets the user pick how a key for one lock is sent: to a phone number or as a QR code. Both ways
 * get the codename and lock this screen was opened with.
 */
public class SendWayFragment extends BaseFragment {

    private String codename;
    private Lock lock;

    /**
     * Both arguments are read back in initData and passed on unchanged to whichever send screen is
     * chosen.
     */
    public static SendWayFragment newInstance(String codename, Lock lock) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("lock", lock);
        SendWayFragment fragment = new SendWayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_way;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {
        codename = getArguments().getString("codename");
        lock = getArguments().getParcelable("lock");
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @OnClick(R.id.send_by_phone)
    public void sendByPhone() {
        startSendActivity(DetailSendKeyActivity.class);
    }

    @OnClick(R.id.send_by_qrcode)
    public void sendByQrcode() {
        startSendActivity(SendKeyQrCodeActivity.class);
    }

    /**
     * This screen closes once the chosen way is open, so back from it returns to the detail screen.
     */
    private void startSendActivity(Class<?> target) {
        Intent intent = new Intent(activity, target);
        // Extras use the same keys as this fragment's own arguments.
        intent.putExtra("codename", codename);
        intent.putExtra("lock", lock);
        startActivity(intent);
        activity.finish();
    }
}
