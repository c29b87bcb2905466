/*
 * An audio player on the preloading base player, used for zap songs, that plays through the
 * controller's zap cache. Unlike the music player, it also sends its decoded audio through a
 * TeeAudioProcessor passed in by the caller. Its renderers factory reads that processor, so the
 * constructor sets the field first and only then starts the player.
 */
package com.raldebex.app.player;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.TeeAudioProcessor;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.raldebex.app.controller.persist.MediaPlayerPreloadController;
import com.raldebex.app.player.interfaces.NVAudioPlayerBaseDelegate;
import com.raldebex.app.player.parent.NVAudioPlayerPreload;

public class NVPlayerZapPlayer extends NVAudioPlayerPreload {

    private final TeeAudioProcessor teeAudioProcessor;

    public NVPlayerZapPlayer(Context context, NVAudioPlayerBaseDelegate delegate, TeeAudioProcessor teeAudioProcessor) {
        // The player is built by the initializePlayer call below, not here, because the renderers
        // factory needs teeAudioProcessor, which is not set until the next line.
        super(context, delegate, false, null);
        this.teeAudioProcessor = teeAudioProcessor;
        this.initializePlayer(context);
    }

    // The decoded audio also goes through the visualizer's tee processor.
    @Override
    protected RenderersFactory getRenderersFactory(Context context) {
        return new DefaultRenderersFactory(context) {
            @Override
            protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput,
                                               boolean enableAudioTrackPlaybackParams, boolean enableOffload) {
                // The tee processor is the only processor in the chain. Offload mode becomes
                // gapless-required when offload is asked for and disabled otherwise.
                return new DefaultAudioSink(AudioCapabilities.getCapabilities(context),
                        new DefaultAudioSink.DefaultAudioProcessorChain(NVPlayerZapPlayer.this.teeAudioProcessor),
                        enableFloatOutput, enableAudioTrackPlaybackParams,
                        enableOffload ? DefaultAudioSink.OFFLOAD_MODE_ENABLED_GAPLESS_REQUIRED : DefaultAudioSink.OFFLOAD_MODE_DISABLED);
            }
        };
    }

    // Plays through the zap cache that MediaPlayerPreloadController.preloadZapSongMedia fills.
    @Override
    protected Cache provideCache(Context context) {
        // The zap cache is a separate shared static with its own lazy initializeZap, so zap songs
        // and main songs are cached apart.
        if (MediaPlayerPreloadController.CACHE_ZAP == null) {
            MediaPlayerPreloadController.initializeZap(context);
        }
        return MediaPlayerPreloadController.CACHE_ZAP;
    }
}
