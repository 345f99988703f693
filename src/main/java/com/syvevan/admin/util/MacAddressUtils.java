package com.syvevan.admin.util;

import java.util.Locale;

/**
 * MAC addresses as the Bluetooth stack gives them ("AA:BB:CC:DD:EE:FF") from the form the server
 * stores (the same without colons).
 */
public class MacAddressUtils {

    /**
     * Upper case with a colon between byte pairs: "aabbccddeeff" gives "AA:BB:CC:DD:EE:FF". An
     * address not of 12 hex digits (after dropping ':' and '-') comes back upper-cased only;
     * null gives null.
     */
    public static String formatMac(String mac) {
        if (mac == null) {
            return null;
        }
        String digits = mac.replace(":", "").replace("-", "").trim().toUpperCase(Locale.ROOT);
        if (!digits.matches("[0-9A-F]{12}")) {
            return mac.trim().toUpperCase(Locale.ROOT);
        }
        StringBuilder builder = new StringBuilder(17);
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                builder.append(':');
            }
            builder.append(digits, i, i + 2);
        }
        return builder.toString();
    }

    /** formatMac for display: null gives "". */
    public static String format(String mac) {
        return mac == null ? "" : formatMac(mac);
    }

    /** Same as {@link #format(String)}. */
    public static String formatMacAddress(String mac) {
        return format(mac);
    }
}
