package com.syvevan.admin.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.syvevan.admin.holder.StringPair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Walks the user through putting a gateway on the chosen Wi-Fi: "开始配置" asks the listener to
 * start (onRequestConfig), then the dialog waits and shows the gateway's bind result when its
 * push arrives (the bind_gateway StringPair on the EventBus); "完成" ends it (onConfigFinished).
 */
public class DeviceConfigDialog extends AlertDialog {

    public interface DeviceConfigListener {
        void onRequestConfig(String networkPassword);

        void onConfigFinished();
    }

    private final String networkPassword;
    private DeviceConfigListener listener;
    private boolean requested;

    public DeviceConfigDialog(Context context, String ssid, String networkPassword) {
        super(context);
        this.networkPassword = networkPassword;
        setTitle("配置网关");
        setMessage("WiFi：" + ssid + "\n请接通网关电源，待网关进入配网状态后点击“开始配置”");
        setCancelable(false);
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
        // Replaced in setOnShowListener so that a tap does not close the dialog.
        setButton(DialogInterface.BUTTON_POSITIVE, "开始配置", (dialog, which) -> {
        });
        setOnShowListener(dialog -> getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!requested) {
                requested = true;
                setMessage("正在配置网关，请稍候...");
                getButton(DialogInterface.BUTTON_POSITIVE).setText("完成");
                if (listener != null) {
                    listener.onRequestConfig(this.networkPassword);
                }
            } else {
                dismiss();
                if (listener != null) {
                    listener.onConfigFinished();
                }
            }
        }));
    }

    public void setListener(DeviceConfigListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The gateway's bind result from its push: the alert text, else the status. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGatewayBound(StringPair result) {
        if (!requested) {
            return;
        }
        setMessage(TextUtils.isEmpty(result.getSecond()) ? "网关绑定结果：" + result.getFirst() : result.getSecond());
    }
}
