/*
 * A song player on the preloading base player that plays through MediaPlayerPreloadController's
 * shared main cache, which it creates on first use.
 */
package com.raldebex.app.player;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.raldebex.app.controller.persist.MediaPlayerPreloadController;
import com.raldebex.app.player.interfaces.NVAudioPlayerBaseDelegate;
import com.raldebex.app.player.parent.NVAudioPlayerPreload;

public class NVPlayerMusicPlayer extends NVAudioPlayerPreload {

    public NVPlayerMusicPlayer(Context context, NVAudioPlayerBaseDelegate delegate) {
        super(context, delegate, null);
    }

    // Plays through the main cache that MediaPlayerPreloadController prefetches the next songs into.
    @Override
    protected Cache provideCache(Context context) {
        // CACHE_MAIN is a shared static, so initialize runs only when nothing has set it yet;
        // later players get the same cache.
        if (MediaPlayerPreloadController.CACHE_MAIN == null) {
            MediaPlayerPreloadController.initialize(context);
        }
        return MediaPlayerPreloadController.CACHE_MAIN;
    }
}
