package com.talrivel.peisheng;

import com.talrivel.peisheng.server.BackendServer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * The backend stand-in for a test, and waiting for answers that arrive on the main looper.
 */
public class Backend {
    public static BackendServer server;

    public static BackendServer start() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start();
        return server;
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
