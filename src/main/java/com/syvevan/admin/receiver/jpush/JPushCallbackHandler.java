package com.syvevan.admin.receiver.jpush;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import cn.jpush.android.api.JPushMessage;

/**
 * Shared handler of the push client's operation results (alias, tags, mobile number), handed on
 * by HandleJPushMessageReceiver. Each result is logged with its sequence and error code; an error
 * code other than 0 means the operation failed.
 */
public class JPushCallbackHandler {

    private static final JPushCallbackHandler INSTANCE = new JPushCallbackHandler();

    private JPushCallbackHandler() {
    }

    public static JPushCallbackHandler getInstance() {
        return INSTANCE;
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias " + jPushMessage.getAlias(), jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number", jPushMessage);
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tags", jPushMessage);
    }

    private void log(String operation, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            LogUtils.d("JPush " + operation + " ok, sequence " + jPushMessage.getSequence());
        } else {
            LogUtils.e("JPush " + operation + " failed, sequence " + jPushMessage.getSequence()
                    + ", error " + jPushMessage.getErrorCode());
        }
    }
}
