// Stand-in for the JPush Android client (cn.jpush.android:jpush): JPushMessageReceiver.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * Base of the app's receiver for operation results (registered for
 * JPushInterface.ACTION_RECEIVE_MESSAGE). An alias result goes to onAliasOperatorResult; the
 * other callbacks do nothing unless overridden.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only alias results are dispatched; the tag and mobile-number callbacks never run.
        if (JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction()) && JPushMessage.isAliasResult(intent)) {
            onAliasOperatorResult(context, new JPushMessage(intent));
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
