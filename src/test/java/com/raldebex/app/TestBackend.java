package com.raldebex.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.objects.SongMedia;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.RaldebexServer;

/**
 * Test support: one backend stand-in (stubs/server/RaldebexServer) per Robolectric sandbox, because
 * NVNetworkConfigManager keeps the first config it reads for the life of the sandbox; the app's network config is
 * written before each test (the app's files are new for every test).
 */
public final class TestBackend {

    /**
     * Null until the first start; static, so the sandbox's later tests reuse the same server.
     */
    private static String base;

    private TestBackend() {
    }

    /** Starts the server once per sandbox, points the app's network config at it and returns its base URL. */
    public static synchronized String pointAppAtServer() throws Exception {
        if (base == null) {
            // Port 0 lets the system pick a free port, so sandboxes never clash.
            HttpServer server = RaldebexServer.start(0, "stubs/server/catalogue.json");
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        // Written on every call, also when the server is reused, because each test starts with new
        // app files.
        RaldebexServer.writeAppNetworkConfig(RuntimeEnvironment.getApplication(), base);
        return base;
    }

    /** Runs the paused main looper (letting background threads work) until done holds or 20 s pass. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Checks done before each step, so a condition already true skips the loop; a timeout does
        // not fail, the caller's asserts do.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // One more step after done, so work posted by the step that made it true runs too.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** A song of the backend's catalogue, its links the server's WAV files. */
    public static SongMedia song(String base, String id, String name, String artist) {
        return (SongMedia) new SongMedia()
                .setLQLink(base + "files/audio/" + id + "-lq.wav")
                .setHQLink(base + "files/audio/" + id + "-hq.wav")
                .setPostId(id).setMediaName(name).setArtistName(artist);
    }

    /** The laid-out row at position of the list (null while the list or the row is not laid out). */
    public static View row(RecyclerView list, int position) {
        return list == null || list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(position);
    }

    /** Item count of the RecyclerView's adapter (0 without one). */
    public static int itemCount(View recyclerView) {
        // A non-null view that is not a RecyclerView throws ClassCastException.
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : ((RecyclerView) recyclerView).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The texts each item of the RecyclerView's adapter shows, bound through the adapter itself. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> itemTexts(View view) {
        // No adapter gives an empty list.
        RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
        // A parent of its own with a layout manager: the item views are inflated against it.
        RecyclerView parent = new RecyclerView(view.getContext());
        parent.setLayoutManager(new LinearLayoutManager(view.getContext()));
        List<String> texts = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A fresh holder per item, so items not laid out on screen are counted as well.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            collectTexts(holder.itemView, texts);
        }
        return texts;
    }

    /**
     * Depth first, a view's text before its children's; empty texts are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
