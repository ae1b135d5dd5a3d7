/*
 * Test helpers: one lazily started StubServer, a polling wait on the main looper, and an app start
 * that follows the launcher's intent.
 */
package com.example.musicdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.musicdownloader.activity.HomeActivity;
import com.example.musicdownloader.activity.Splash_Activity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Starts the stand-in server once and points the app's requests at it; starts the app as Android does. */
public final class AppTestSupport {
    public static StubServer server;

    private AppTestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, and synchronized makes concurrent
                // callers share the same server.
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // The property is set on every call, not only on the first start, so it is back in place
        // even if something cleared it.
        System.setProperty("stubs.server", server.base());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so the method returns at once if it already holds; the 5
        // ms sleep gives other threads time to run.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The launcher activity, then the activity it starts, as Android starts them. */
    public static ActivityController<HomeActivity> startApp() {
        // The server is started before any activity is created, so requests made during setup
        // already see the property.
        server();
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        // Robolectric records startActivity instead of launching it, so HomeActivity is built by
        // hand from the captured intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, next).setup();
    }
}
