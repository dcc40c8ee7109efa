package com.quatemex.app;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: runs the stubs/ backend in-process, points the app's Api at it, and lets its replies reach the
 * main looper.
 */
public final class TestServer {

    /** Starts the backend once per test JVM; call it before the app first reads Api. */
    public static synchronized void start() {
        if (System.getProperty("api.server") == null) {
            System.setProperty("api.server", "http://127.0.0.1:" + backend.Backend.start(0));
        }
    }

    /**
     * Runs the main looper, its clock going on with the real one, until done holds; fails after about 10 s (Robolectric's
     * clock is fake, so it counts).
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 500) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
