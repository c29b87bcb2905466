package com.raldebex.app;

import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.controller.player.PlayerController;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Lets the paused main looper and the real background threads (OkHttp, ExoPlayer's playback thread) run together:
 * advances the main looper 10 ms at a time, sleeping 10 ms of real time in between, until the condition holds.
 */
public final class PlaybackClock {

    private PlaybackClock() {
    }

    /**
     * Returns true as soon as the condition holds after a step, false once timeoutMs passes; with
     * timeoutMs of 0 or less it returns false without idling or checking.
     */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end; ) {
            // Idle first, so work posted during this step counts toward the check.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            // Real sleep: gives the background threads time the paused looper cannot.
            Thread.sleep(10);
        }
        return false;
    }

    public static void runFor(long ms) throws InterruptedException {
        // The condition never holds, so this always runs the full ms and ignores the result.
        runUntil(() -> false, ms);
    }

    /** Releases the song and book players a test left: the app's statics outlive the test in this JVM. */
    public static void releasePlayers() {
        // Release before nulling, so a test's player stops rather than being dropped while still
        // holding its resources.
        if (PlayerController.Player.mediaPlayer != null) PlayerController.Player.mediaPlayer.release();
        PlayerController.Player.mediaPlayer = null;
        if (BookPlayerController.Player.mediaPlayer != null) BookPlayerController.Player.mediaPlayer.release();
        BookPlayerController.Player.mediaPlayer = null;
    }
}
