// Stand-in for the JPush Android client (cn.jpush.android:jpush): JPushMessage.
package cn.jpush.android.api;

import android.content.Intent;

/**
 * The result of one alias operation, as handed to a JPushMessageReceiver: the caller's sequence,
 * the alias and an error code (0 for success).
 */
public class JPushMessage {

    /**
     * Only sequence, alias and error code; the real message also carries tags.
     */
    private final int sequence;
    private final String alias;
    private final int errorCode;

    /**
     * Reads the result from a broadcast sent by JPushInterface.
     */
    public JPushMessage(Intent intent) {
        this.sequence = intent.getIntExtra(JPushInterface.EXTRA_SEQUENCE, 0);
        this.alias = intent.getStringExtra(JPushInterface.EXTRA_ALIAS);
        this.errorCode = intent.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, 0);
    }

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Tells whether the intent carries an alias operation result.
     */
    public static boolean isAliasResult(Intent intent) {
        return JPushInterface.OPERATION_ALIAS.equals(intent.getStringExtra(JPushInterface.EXTRA_OPERATION));
    }
}
