/*
 * Checks TextApiCacheNew's caching against a local HTTP server whose every answer carries the
 * number of requests so far, so a body shows which request produced it. The first test fetches
 * once, then calls again with an expiry of 60000 and gets the cached body without a new request.
 * With an expiry of 0 it gets the cached body, followed by a fresh one that replaces the cache.
 * The second test stops the server before the expired call and expects the cached body, then an
 * unsuccessful result, with the cache kept.
 */
package ir.dranenix.text_api_cache_auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TextApiCacheNewTest {

    private final AtomicInteger requests = new AtomicInteger();
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the URL; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"answer\":" + requests.incrementAndGet() + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/GetMp3?type=new";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void fetchesOnceThenServesTheCacheUntilItExpires() throws Exception {
        List<String> results = new CopyOnWriteArrayList<>();
        // A copy-on-write list lets the delegates add results from whatever thread calls them
        // while the test reads its size.
        TextApiCacheNewDelegate delegate = result -> results.add(result.getResult());

        TextApiCacheNew.getInstance().get(context, url, null, false, false, 60000L, delegate, false);
        waitFor(() -> results.size() == 1 && CacheManager.loadCache(url, context) != null);
        assertEquals("{\"answer\":1}", results.get(0));
        assertEquals("{\"answer\":1}", CacheManager.loadCache(url, context));

        // Within the expiry: the cached answer, the server is not asked again.
        TextApiCacheNew.getInstance().get(context, url, null, false, false, 60000L, result -> results.add(result.getResult()), false);
        waitFor(() -> results.size() == 2);
        // The pause gives a late extra fetch time to be counted before requests is checked to be
        // still 1.
        Thread.sleep(300);
        assertEquals("{\"answer\":1}", results.get(1));
        assertEquals(1, requests.get());

        // Expired: the cached answer first, then the server's new one, which replaces the cache.
        TextApiCacheNew.getInstance().get(context, url, null, false, false, 0L, result -> results.add(result.getResult()), false);
        // One call with expiry 0 adds two results, so the count goes from 2 to 4.
        waitFor(() -> results.size() == 4 && "{\"answer\":2}".equals(CacheManager.loadCache(url, context)));
        assertEquals("{\"answer\":1}", results.get(2));
        assertEquals("{\"answer\":2}", results.get(3));
        assertEquals(2, requests.get());
    }

    @Test
    public void aFailedRefreshKeepsTheCachedAnswer() throws Exception {
        List<TextApiCacheResult> results = new CopyOnWriteArrayList<>();
        TextApiCacheNew.getInstance().get(context, url, null, false, false, 60000L, results::add, false);
        waitFor(() -> results.size() == 1 && CacheManager.loadCache(url, context) != null);
        server.stop(0);

        TextApiCacheNew.getInstance().get(context, url, null, false, false, 0L, results::add, false);
        waitFor(() -> results.size() == 3);
        Thread.sleep(300);

        assertEquals("{\"answer\":1}", results.get(1).getResult());
        assertFalse(results.get(2).getSuccess());
        assertEquals("{\"answer\":1}", CacheManager.loadCache(url, context));
    }

    /**
     * Polls for up to 10 seconds, idling the main looper so callbacks posted to it run; on timeout
     * it returns quietly and the assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
