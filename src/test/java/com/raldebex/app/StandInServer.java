package com.raldebex.app;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import server.RaldebexServer;

/**
 * The backend stand-in for tests, one per test JVM: the app keeps the network config it first read in memory
 * (NVNetworkConfigManager), so every test must find the server at the same address.
 */
public final class StandInServer {

    private static HttpServer server;

    private StandInServer() {
    }

    /** Starts the stand-in once and points the app of the running test at it. */
    public static synchronized void pointAppAtIt(Context context) throws Exception {
        if (server == null) {
            server = RaldebexServer.start(0, "stubs/server/catalogue.json");
        }
        RaldebexServer.writeAppNetworkConfig(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
