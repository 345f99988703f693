/*
 * Output sink that takes a priority, tag and message for one log line.
 */
package com.syvevan.admin.logging;

public interface LogPrinter {
    void log(int priority, String tag, String msg);
}
