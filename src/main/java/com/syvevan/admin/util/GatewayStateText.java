package com.syvevan.admin.util;

/**
 * The text of a gateway's state code: 3 online, 4 offline, 5 invalid, anything else unknown.
 */
public class GatewayStateText {

    public static String getStateText(int state) {
        switch (state) {
            case 3:
                return "设备在线";
            case 4:
                return "设备离线";
            case 5:
                return "设备失效";
            default:
                return "状态未知";
        }
    }

    /** Same as {@link #getStateText(int)}. */
    public static String getStatusText(int state) {
        return getStateText(state);
    }
}
