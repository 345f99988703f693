/*
 * Adds the builder's configured headers to each request when any are set. Then, when logging is on
 * and the level isn't NONE, it logs the request and the timed response through LogFormatter.
 * Bodies whose media subtype looks like text take a separate print path, and a text response body
 * is read and rebuilt. The interceptor keeps a live reference to its builder for level, headers,
 * tags and priority, but copies loggable once, at build time.
 */
package com.syvevan.admin.logging;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    /**
     * This is the builder itself, not a copy: later setLevel or setHeader calls on it change this
     * interceptor's behaviour, because getLevel and getHeaders are read on every request.
     */
    private LoggingInterceptorBuilder level;
    /**
     * Snapshot of builder.loggable taken at construction; unlike the level, changing the builder
     * afterwards has no effect here.
     */
    private boolean loggable;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Builder headers are set first, then the request's own headers are appended.
        if (level.getHeaders().size() > 0) {
            Headers headers = request.headers();
            Set<String> names = headers.names();
            Iterator<String> iterator = names.iterator();

            // builder.headers() replaces the whole header set with the configured ones, which is
            // why the original names are collected first and re-added one by one afterwards.
            Request.Builder builder = request.newBuilder();
            builder.headers(level.getHeaders());

            while (iterator.hasNext()) {
                String name = iterator.next();
                builder.addHeader(name, headers.get(name));
            }

            request = builder.build();
        }

        // With loggable left at its default of false, only the header injection above happens, and
        // the request goes straight through untimed.
        if (!loggable || level.getLevel() == LogLevel.NONE) {
            return chain.proceed(request);
        }

        MediaType requestMediaType = null;
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            requestMediaType = request.body().contentType();
        }
        String requestSubTypeString = null;
        if (requestMediaType != null) {
            requestSubTypeString = requestMediaType.subtype();
        }
        // Matching is by substring of the subtype, so application/vnd.api+json and
        // application/xhtml+xml count as text, while multipart/form-data or a request with no body
        // falls to printOtherRequest.
        if (requestSubTypeString != null && (requestSubTypeString.contains("json")
                || requestSubTypeString.contains("xml")
                || requestSubTypeString.contains("plain")
                || requestSubTypeString.contains("html"))) {
            LogFormatter.printTextRequest(level, request);
        } else {
            LogFormatter.printOtherRequest(level, request);
        }

        // Only chain.proceed is timed; reading the body below isn't counted. toMillis truncates,
        // so 12,900,000 ns gives 12 ms.
        long t1 = System.nanoTime();
        Response originalResponse = chain.proceed(request);

        List<String> segmentList = request.url().encodedPathSegments();
        long timeMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t1);
        String headers = originalResponse.headers().toString();
        int statusCode = originalResponse.code();
        boolean isSuccessful = originalResponse.isSuccessful();

        ResponseBody responseBody = originalResponse.body();
        MediaType responseMediaType = responseBody.contentType();
        String subTypeString = null;
        if (responseMediaType != null) {
            subTypeString = responseMediaType.subtype();
        }

        if (subTypeString != null && (subTypeString.contains("json")
                || subTypeString.contains("xml")
                || subTypeString.contains("plain")
                || subTypeString.contains("html"))) {
            // string() consumes the one-shot body stream, so the response can't be returned as it
            // is. A new body is built from the string processBody returned, and callers downstream
            // see that string rather than the original bytes.
            String responseString = LogFormatter.processBody(responseBody.string());
            LogFormatter.printTextResponse(level, timeMs, isSuccessful,
                    statusCode, headers, responseString, segmentList);

            responseBody = ResponseBody.create(responseMediaType, responseString);
            return originalResponse.newBuilder().body(responseBody).build();
        } else {
            LogFormatter.printOtherResponse(level, timeMs, isSuccessful, statusCode, headers, segmentList);
        }

        return originalResponse;
    }

    private LoggingInterceptor(LoggingInterceptorBuilder builder) {
        this.level = builder;
        this.loggable = builder.loggable;
    }

    public static class LoggingInterceptorBuilder {
        private LogPrinter logger;
        private int priority = Log.INFO;
        private LogLevel level = LogLevel.BASIC;
        private boolean loggable;

        private String requestTag;
        private String responseTag;
        private static String defaultTag = "LoggingI";

        private Headers.Builder headers;

        public LoggingInterceptorBuilder() {
            headers = new Headers.Builder();
        }

        public LoggingInterceptorBuilder setHeader(String key, String value) {
            // Headers.Builder.set replaces any earlier value for the same name, so the last
            // setHeader call for a key wins.
            this.headers.set(key, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }

        Headers getHeaders() {
            return this.headers.build();
        }

        LogLevel getLevel() {
            return this.level;
        }

        LogPrinter getLogger() {
            return this.logger;
        }

        /**
         * A null or empty tag (TextUtils.isEmpty) makes that direction fall back to the shared
         * defaultTag.
         */
        String getTag(boolean isRequest) {
            if (isRequest) {
                return TextUtils.isEmpty(requestTag) ? defaultTag : requestTag;
            } else {
                return TextUtils.isEmpty(responseTag) ? defaultTag : responseTag;
            }
        }

        int getPriority() {
            return this.priority;
        }

        public LoggingInterceptorBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public LoggingInterceptorBuilder setLoggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public LoggingInterceptorBuilder setRequestTag(String tag) {
            this.requestTag = tag;
            return this;
        }

        public LoggingInterceptorBuilder setResponseTag(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptorBuilder setLevel(LogLevel level) {
            this.level = level;
            return this;
        }
    }
}
