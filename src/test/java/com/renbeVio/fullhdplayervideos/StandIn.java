package com.renbeVio.fullhdplayervideos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import ads.kundaline.AdConfig2;
import standin.StandInServer;

/**
 * Starts the stand-in server on a free loopback port for a test and points the app's server
 * settings at it, as a run would.
 */
public class StandIn extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system choose a free port. The catalogue path is resolved against the
        // working directory.
        server = new StandInServer(0, Paths.get("stubs/standin/catalogue.json"), AdConfig2.decryptKey);
        server.start();
        String base = server.base();
        AdConfig2.defaultHost = base;
        // The app's API base path is appended to the server address, with a trailing slash.
        AdConfig2.apiUrl = base + AdConfig2.serverBaseUrl + "/";
        AdConfig2.traktApiUrl = base;
        AdConfig2.subtitleApiUrl = base + "/xml-rpc";
        // A JSON array naming only the loopback host.
        AdConfig2.defaultHosts = "[\"127.0.0.1\"]";
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, while the app's requests travel over
     * loopback; fails after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Replies arrive on background threads and post their callbacks to the main looper, so
            // the looper is idled before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The short sleep gives background threads time to answer before the next idle.
            Thread.sleep(20);
        }
    }
}
