package com.syvevan.admin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvevan.admin.config.ServerConfig;
import com.syvevan.admin.stub.AdminBackend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the app's tests: the admin backend stand-in on a free loopback port with the app
 * pointed at it, and a wait that keeps the main looper running while Rx answers arrive from the
 * io threads.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the backend stand-in from its seed file and points ServerConfig.BASE_URL at it. */
    public static AdminBackend startBackend() throws Exception {
        AdminBackend backend = new AdminBackend();
        ServerConfig.BASE_URL = backend.start(0);
        return backend;
    }

    /** Runs the main looper (its clock included) until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
