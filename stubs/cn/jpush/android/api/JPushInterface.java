// Stand-in for the JPush Android client (cn.jpush.android:jpush): JPushInterface.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The push client's entry point. There is no push cloud here: init keeps the application
 * context, and setAlias records the alias at once and reports the result to the app's
 * JPushMessageReceiver as the real client does, by a broadcast with ACTION_RECEIVE_MESSAGE.
 * deliverNotification is the push cloud's part: it hands a notification to the app's receivers
 * the way the system does.
 */
public class JPushInterface {

    /** A notification arrived; extras "cn.jpush.android.NOTIFICATION_ID", "...ALERT", "...EXTRA". */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** The user opened a notification; same extras as ACTION_NOTIFICATION_RECEIVED. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Operation results for a JPushMessageReceiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    static final String EXTRA_OPERATION = "operation";
    static final String EXTRA_SEQUENCE = "sequence";
    static final String EXTRA_ALIAS = "alias";
    static final String EXTRA_ERROR_CODE = "error_code";
    static final String OPERATION_ALIAS = "alias";

    private static final String TAG = "JPushInterface";

    private static boolean debugMode;
    private static Context appContext;
    private static String alias;
    private static int lastNotificationId;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (debugMode) {
            Log.d(TAG, "init " + appContext.getPackageName());
        }
    }

    /**
     * Records alias as this device's alias (replacing the last one) and sends the operation
     * result, error code 0 with the same sequence, to the app's own receivers.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        // Unlike the real client, no server is asked: the alias is set at once and the result
        // always has error code 0.
        JPushInterface.alias = alias;
        if (debugMode) {
            Log.d(TAG, "setAlias " + sequence + " " + alias);
        }
        Context target = appContext != null ? appContext : context.getApplicationContext();
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(target.getPackageName());
        intent.putExtra(EXTRA_OPERATION, OPERATION_ALIAS);
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ALIAS, JPushInterface.alias);
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        target.sendBroadcast(intent);
    }

    /**
     * Delivers a notification to this device as the system does: a broadcast with
     * ACTION_NOTIFICATION_RECEIVED to the app's own receivers, carrying the next notification id,
     * the alert and the JSON extra, sent on the main thread (callable from any thread, once
     * init has run).
     */
    public static synchronized void deliverNotification(String alert, String extra) {
        Context target = appContext;
        Intent intent = new Intent(ACTION_NOTIFICATION_RECEIVED);
        intent.setPackage(target.getPackageName());
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", ++lastNotificationId);
        intent.putExtra("cn.jpush.android.ALERT", alert);
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        new Handler(Looper.getMainLooper()).post(() -> target.sendBroadcast(intent));
    }
}
