package com.raldebex.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldebex.app.activity.ActivityMain;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.RaldebexServer;

/**
 * Starts the app (README: the start command): the backend stand-in on this machine, the app's network config
 * pointed at it, then the launcher ActivityMain in Robolectric as the host. Once the home screen has loaded it
 * prints the visible texts of the main screen and saves a screenshot to target/main-screen.png.
 * Run alone: mvn -o test -Dtest=AppHost (its name keeps it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")  // a phone's screen
public class AppHost {

    /**
     * How long the main looper is driven before the screen is read; -Dapp.loadMs overrides the
     * 15000 ms default.
     */
    private static final long LOAD_MS = Long.getLong("app.loadMs", 15000);

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("app.log")) ShadowLog.stream = System.out;
        // Port 0 is passed, so the port in use is read back from the server address.
        HttpServer server = RaldebexServer.start(0, System.getProperty("app.data", "stubs/server/catalogue.json"));
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        RaldebexServer.writeAppNetworkConfig(RuntimeEnvironment.getApplication(), base);
        System.out.println("server: " + base);

        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Runs for LOAD_MS of wall time. Each step lets 100 ms of delayed main-thread work fire,
        // so delayed posts run before the screen is read.
        for (long end = System.currentTimeMillis() + LOAD_MS; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);  // the app's clock moves with the wall clock
            Thread.sleep(100);
        }

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("main screen texts:");
        for (String text : texts) System.out.println("  " + text);

        // createBitmap rejects a zero size, so a root that was never laid out still gets a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        server.stop(0);
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden views and everything under them are skipped, and empty texts are left out.
        if (!view.isShown()) return;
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
