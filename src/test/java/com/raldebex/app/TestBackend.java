package com.raldebex.app;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import server.RaldebexServer;

/**
 * One backend stand-in for the test run: the app keeps its network config in static fields once read, so every test
 * in the JVM talks to the same server. Each test's fresh application gets the config written again.
 */
public final class TestBackend {

    private static String base;

    private TestBackend() {
    }

    public static synchronized String start() throws IOException, ReflectiveOperationException {
        if (base == null) {
            base = "http://127.0.0.1:" + RaldebexServer.start(0, "stubs/server/catalogue.json").getAddress().getPort() + "/";
        }
        RaldebexServer.writeAppNetworkConfig(RuntimeEnvironment.getApplication(), base);
        return base;
    }
}
