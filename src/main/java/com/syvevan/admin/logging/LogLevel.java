/*
 * Verbosity levels for LoggingInterceptor; NONE skips all request and response logging.
 */
package com.syvevan.admin.logging;

public enum LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
