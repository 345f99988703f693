/*
 * Handles JPush notification broadcasts. For a received notification it parses the JSON extra into
 * a JPushReceiverBean. For the bind_gateway and bind_lock function codes, it posts the status and
 * alert text on the default EventBus as two distinct pair types. onReceive picks the handler by
 * intent action and logs any exception instead of letting it leave the receiver.
 */
package com.syvevan.admin.receiver.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.syvevan.admin.bean.JPushReceiverBean;
import com.syvevan.admin.holder.StringPair;
import com.syvevan.admin.holder.StringPairCopy;

import org.greenrobot.eventbus.EventBus;

public class HandleJPushReceiver extends BroadcastReceiver {

    private void handleNotificationOpened(Context context, Bundle bundle) {

    }

    private void handleNotificationReceived(Context context, Bundle bundle) {
        int notifyId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        String alert = bundle.getString("cn.jpush.android.ALERT");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        // A missing or empty extra means there is nothing to parse, so no event is posted.
        if (!TextUtils.isEmpty(extra)) {
            JPushReceiverBean jPushReceiverBean = new Gson().fromJson(extra, JPushReceiverBean.class);
            if (jPushReceiverBean.getFunctionCode() != null) {
                JPushReceiverBean.FunctionData functionData = jPushReceiverBean.getFunctionData();

                // Separate pair classes let EventBus subscribers, which receive by event type,
                // tell gateway results from lock results.
                if ("bind_gateway".equals(jPushReceiverBean.getFunctionCode())) {
                    StringPair stringPair = new StringPair(functionData.getStatus(), alert);
                    EventBus.getDefault().post(stringPair);
                } else if ("bind_lock".equals(jPushReceiverBean.getFunctionCode())) {
                    StringPairCopy stringPair = new StringPairCopy(functionData.getStatus(), alert);
                    EventBus.getDefault().post(stringPair);
                }
            } else {
                jPushReceiverBean.getType();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null bundle, malformed JSON or missing function data throws inside the handlers and is
        // only logged here.
        try {
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                handleNotificationOpened(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                handleNotificationReceived(context, bundle);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
