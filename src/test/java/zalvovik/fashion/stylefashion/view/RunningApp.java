/*
 * Shared base of the Robolectric tests. Each test gets a fresh ApiServer, stopped after it, and
 * helpers start the launcher activity and wait on asynchronous work.
 */
package zalvovik.fashion.stylefashion.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;
import zalvovik.fashion.stylefashion.R;

/** Runs the stand-in API server on the port of the pins base URL, and starts the app as Android does. */
abstract class RunningApp {
    HttpServer server;
    String host;

    @Before
    public void startServer() throws Exception {
        // Each test starts the app anew; Picasso's singleton, with work queued, would outlive it.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Uri pins = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.pins_base_url));
        // The server must take the port named in pins_base_url, because the app builds its
        // requests from that resource. host uses the same authority, which is also the Host header
        // the server writes into image URLs.
        server = ApiServer.start(pins.getPort());
        host = "http://" + pins.getAuthority();
    }

    @After
    public void stopServer() {
        // The port is fixed, so a server left running would make the next test's start fail to
        // bind.
        server.stop(0);
    }

    static Activity startLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent runs whatever activity the manifest
        // marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
    }

    /** Runs the main looper, and the clock that Picasso's delays wait on, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The real sleep gives background threads, such as the HTTP calls, time to post their
            // results.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
