package com.syvevan.admin.logging;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Routes output through java.util.logging, using the tag as the logger name.
 */
@SuppressWarnings("unused")
class LogHelper {
    // Only INFO priority is logged as Level.INFO; every other priority goes out as a warning.
    static void log(int priority, String tag, String msg) {
        if (priority != Log.INFO) {
            Logger.getLogger(tag).log(Level.WARNING, msg);
        } else {
            Logger.getLogger(tag).log(Level.INFO, msg);
        }
    }
}
