// Stand-in for status-bar-compat (com.githang:status-bar-compat): StatusBarTools.
package com.githang.statusbar;

import android.content.Context;

/**
 * Status bar measurements.
 */
public class StatusBarTools {

    /** The status bar height in pixels, from the system dimension (0 if the system has none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
