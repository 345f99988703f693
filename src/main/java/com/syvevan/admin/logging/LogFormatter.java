/*
 * Builds each request or response into one text block and sends it in a single print call. Request
 * and response methods each use a head builder that writes the first line and adds headers at the
 * HEADERS and BODY levels. The text and other variants differ only in whether the body is appended
 * or replaced with a placeholder. Level, tag, priority and logger all come from the builder passed
 * on each call, and the only static state is one Gson instance.
 */
package com.syvevan.admin.logging;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Turns requests and responses into log lines for LoggingInterceptor. BASIC prints the request
 * line and the response status, HEADERS adds the headers and BODY adds the text bodies. Lines go
 * to the builder's LogPrinter, or to LogHelper when none is set.
 */
class LogFormatter {

    /**
     * Built once and shared. HTML escaping is off so characters such as < and = inside strings
     * print as written instead of as unicode escapes.
     */
    private static final Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private LogFormatter() {
    }

    /**
     * At BODY level with a non-null body, the whole request body is read into memory by
     * bodyToString and run through processBody.
     */
    static void printTextRequest(LoggingInterceptor.LoggingInterceptorBuilder builder, Request request) {
        StringBuilder text = requestHead(builder, request);
        if (builder.getLevel() == LogLevel.BODY && request.body() != null) {
            text.append("\nBody:\n").append(processBody(bodyToString(request.body())));
        }
        print(builder, true, text.toString());
    }

    static void printOtherRequest(LoggingInterceptor.LoggingInterceptorBuilder builder, Request request) {
        StringBuilder text = requestHead(builder, request);
        if (builder.getLevel() == LogLevel.BODY && request.body() != null) {
            text.append("\nBody: (binary body omitted)");
        }
        print(builder, true, text.toString());
    }

    /**
     * Pretty-prints a JSON body; any other text comes back as it was. The result is also what the
     * interceptor hands on, and pretty-printed JSON reads the same to a parser.
     */
    static String processBody(String body) {
        try {
            // parseString also accepts bare primitives such as a number, and those fall through
            // unchanged because only objects and arrays are re-printed. For example, {"a":1} comes
            // back spread over several indented lines.
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject() || json.isJsonArray()) {
                return PRETTY_GSON.toJson(json);
            }
        } catch (JsonParseException e) {
            // Not JSON: keep the text as it came.
        }
        return body;
    }

    /**
     * The body arrives already read as a string and is appended as given, without going through
     * processBody here.
     */
    static void printTextResponse(LoggingInterceptor.LoggingInterceptorBuilder builder, long timeMs, boolean isSuccessful,
                                  int statusCode, String headers, String body, List<String> segments) {
        StringBuilder text = responseHead(builder, timeMs, isSuccessful, statusCode, headers, segments);
        if (builder.getLevel() == LogLevel.BODY) {
            text.append("\nBody:\n").append(body);
        }
        print(builder, false, text.toString());
    }

    static void printOtherResponse(LoggingInterceptor.LoggingInterceptorBuilder builder, long timeMs, boolean isSuccessful,
                                   int statusCode, String headers, List<String> segments) {
        StringBuilder text = responseHead(builder, timeMs, isSuccessful, statusCode, headers, segments);
        if (builder.getLevel() == LogLevel.BODY) {
            text.append("\nBody: (binary body omitted)");
        }
        print(builder, false, text.toString());
    }

    private static StringBuilder requestHead(LoggingInterceptor.LoggingInterceptorBuilder builder, Request request) {
        StringBuilder text = new StringBuilder();
        text.append(request.method()).append(' ').append(request.url());
        // OkHttp's Headers text has one "name: value" line per header.
        if (builder.getLevel() == LogLevel.HEADERS || builder.getLevel() == LogLevel.BODY) {
            text.append("\nHeaders:\n").append(request.headers());
        }
        return text;
    }

    private static StringBuilder responseHead(LoggingInterceptor.LoggingInterceptorBuilder builder, long timeMs,
                                              boolean isSuccessful, int statusCode, String headers, List<String> segments) {
        StringBuilder text = new StringBuilder();
        // The response line shows only the path segments, with no host or query. Segments [api,
        // v1, user], success, 200 and 35 ms give "/api/v1/user - success, status 200, 35 ms". An
        // empty list gives just "/".
        text.append('/').append(String.join("/", segments))
                .append(" - ").append(isSuccessful ? "success" : "failure")
                .append(", status ").append(statusCode)
                .append(", ").append(timeMs).append(" ms");
        if (builder.getLevel() == LogLevel.HEADERS || builder.getLevel() == LogLevel.BODY) {
            text.append("\nHeaders:\n").append(headers);
        }
        return text;
    }

    /**
     * writeTo copies the body into an okio Buffer so it can be read as UTF-8. An IOException
     * becomes a note inside the log text instead of propagating to the caller.
     */
    private static String bodyToString(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "(body could not be read: " + e.getMessage() + ")";
        }
    }

    private static void print(LoggingInterceptor.LoggingInterceptorBuilder builder, boolean isRequest, String text) {
        // isRequest only chooses the tag; the builder decides which tag each side gets.
        String tag = builder.getTag(isRequest);
        if (builder.getLogger() != null) {
            builder.getLogger().log(builder.getPriority(), tag, text);
        } else {
            LogHelper.log(builder.getPriority(), tag, text);
        }
    }
}
