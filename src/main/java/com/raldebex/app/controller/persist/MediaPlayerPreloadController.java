/*
 * Keeps two ExoPlayer disk caches as shared static fields and fills them ahead of playback.
 * CACHE_MAIN lives in "audio-cache" with a 200 MiB LRU limit, and CACHE_ZAP lives in
 * "audio-cache-zap" with a 20 MiB limit, both under the external cache directory. initialize or
 * initializeZap must run before a preload method, because the preload threads build a
 * CacheDataSource on these fields. Each preload skips empty and local URLs, then on a new thread
 * pulls a bounded range through a CacheWriter so the bytes land in the cache; failures are only
 * printed.
 */
package com.raldebex.app.controller.persist;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public final class MediaPlayerPreloadController
{
    private static final String TAG = "MediaPlayerPreloadCTRL";

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes, computed in int and still within int range before it
     * widens to long.
     */
    private static final long MAX_MAIN_CACHE_FILE_SIZE_BYTES = 200 * 1024 * 1024;
    private static final long MAX_ZAP_CACHE_FILE_SIZE_BYTES = 20 * 1024 * 1024;

    /**
     * preloadSongMediaPrime fetches the first 200 * 1024 = 204,800 bytes of a song.
     */
    private static final long PRELOAD_MAIN_CACHE_SIZE_BYTES = 200 * 1024;
    private static final long PRELOAD_ZAP_CACHE_OFFSET_BYTES = MAX_MAIN_CACHE_FILE_SIZE_BYTES;
    private static final long PRELOAD_ZAP_CACHE_SIZE_BYTES = 200 * 1024;

    /**
     * Shared across the process; null until initialization succeeds.
     */
    public static Cache CACHE_MAIN = null;
    public static Cache CACHE_ZAP = null;

    /**
     * Creates each cache only when its field is null, because SimpleCache locks its folder and a
     * second instance on the same folder fails. An exception leaves the field null and is only
     * printed.
     */
    public static void initialize (Context context)
    {
        try
        {
            File AUDIO_DIR_ROOT = new File(context.getExternalCacheDir(), "audio-cache");

            if (CACHE_MAIN == null)
                CACHE_MAIN = new SimpleCache(AUDIO_DIR_ROOT, new LeastRecentlyUsedCacheEvictor(MAX_MAIN_CACHE_FILE_SIZE_BYTES), new ExoDatabaseProvider(context));

            if (CACHE_ZAP == null)
                CACHE_ZAP = new SimpleCache(new File(context.getExternalCacheDir(), "audio-cache-zap"), new LeastRecentlyUsedCacheEvictor(MAX_ZAP_CACHE_FILE_SIZE_BYTES), new ExoDatabaseProvider(context));
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Creates only the zap cache, leaving CACHE_MAIN untouched.
     */
    public static void initializeZap (Context context)
    {
        try
        {
            File AUDIO_DIR_ROOT = new File(context.getExternalCacheDir(), "audio-cache");

            if (CACHE_ZAP == null)
                CACHE_ZAP = new SimpleCache(new File(context.getExternalCacheDir(), "audio-cache-zap"), new LeastRecentlyUsedCacheEvictor(MAX_ZAP_CACHE_FILE_SIZE_BYTES), new ExoDatabaseProvider(context));
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Returns at once; the download runs on its own thread with no completion callback, and the
     * range set by the DataSpec below is written into CACHE_ZAP.
     */
    public static void preloadZapSongMedia (Context mContext, String mediaUrl)
    {
        if (TextUtils.isEmpty(mediaUrl) || FileUtils.isLocalUri(mediaUrl)) return;

        new Thread(() ->
        {
            try
            {
                DataSpec dataSpec =
                        new DataSpec
                        (
                                Uri.parse(mediaUrl),
                                0,
                                10 * 1000,
                                5 * 1000,
                                null,
                                4
                        );

                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(mContext).build();
                DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "NVZap"), bandwidthMeter);
                // Wraps the network source so that data read through it is stored in CACHE_ZAP,
                // which must therefore already be non-null.
                CacheDataSource cacheDataSource = new CacheDataSource(CACHE_ZAP,defaultDataSourceFactory.createDataSource());

                // cache() blocks this worker thread until the range is stored or an exception is
                // thrown.
                new CacheWriter
                        (
                                cacheDataSource,
                                dataSpec,
                                null,
                                null
                        )
                        .cache();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        })
        .start();
    }

    /**
     * Resolves the playable URL asynchronously first. Only a remote URL leads to a worker thread,
     * which stores the first PRELOAD_MAIN_CACHE_SIZE_BYTES from position 0 in CACHE_MAIN.
     */
    public static void preloadSongMediaPrime (Context mContext, SongMedia songMedia)
    {
        Log.d(TAG, "preloadSongMediaPrime: flag-00_SongMedia: " + songMedia.getPostId());

        songMedia.getPlayableSongUrlAccordinglyAsync(mContext, mediaUrl ->
        {
            Log.d(TAG, "preloadSongMediaPrime: flag-01_SongMedia: " + songMedia.getPostId());

            if (TextUtils.isEmpty(mediaUrl) || FileUtils.isLocalUri(mediaUrl)) return;

            new Thread(() ->
            {
                try
                {
                    DataSpec dataSpec =
                            new DataSpec
                            (
                                    Uri.parse(mediaUrl),
                                    0,
                                    PRELOAD_MAIN_CACHE_SIZE_BYTES,
                                    null
                            );

                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(mContext).build();
                    DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "mediaPlayerSample"), bandwidthMeter);
                    CacheDataSource cacheDataSource = new CacheDataSource(CACHE_MAIN,defaultDataSourceFactory.createDataSource());

                    new CacheWriter
                            (
                                    cacheDataSource,
                                    dataSpec,
                                    null,
                                    null
                            )
                            .cache();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            })
            .start();
        });
    }

    public static File generateDownloadFileIfCompletelyCached (int totalFileSize, String mediaUriString, String destinationFilePath)
    {
        return null;
    }
}
