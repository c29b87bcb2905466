/*
 * Extends the base player so media loads through an ExoPlayer Cache when one is available, by
 * wrapping the base OkHttp-backed data source factory in a CacheDataSource factory. The cache
 * field is used when set; otherwise the provideCache hook is tried. Without a cache, or if
 * building the factory throws, the uncached factory is returned.
 */
package com.raldebex.app.player.parent;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.player.interfaces.NVAudioPlayerBaseDelegate;

@SuppressWarnings("unused")
public class NVAudioPlayerPreload extends NVAudioPlayerBase {

    protected Cache cache;

    public NVAudioPlayerPreload(Context context, NVAudioPlayerBaseDelegate delegate, boolean initializePlayer,
                                Cache cache) {
        super(context, delegate, initializePlayer);
        // This assignment runs after the base constructor, which has already built the player and
        // its data source factory when initializePlayer is true.
        this.cache = cache;
    }

    public NVAudioPlayerPreload(Context context, NVAudioPlayerBaseDelegate delegate, Cache cache) {
        super(context, delegate);
        this.cache = cache;
    }

    public NVAudioPlayerPreload(Context context, Cache cache) {
        super(context);
        this.cache = cache;
    }

    @Override
    protected DataSource.Factory getDataSourceFactory(Context context) {
        DataSource.Factory defaultDataSourceFactory = super.getDataSourceFactory(context);
        try {
            if (this.cache == null) {
                // The base provideCache returns null, so only a subclass override can supply a
                // cache here.
                this.cache = this.provideCache(context);
            }

            if (this.cache == null) {
                return defaultDataSourceFactory;
            }

            // Reads try the cache first and fetch missing data through the upstream OkHttp-backed
            // factory.
            CacheDataSource.Factory cachingDataSourceFactory =
                    new CacheDataSource.Factory()
                            .setCache(this.cache)
                            .setUpstreamDataSourceFactory(defaultDataSourceFactory)
                            .setFlags(this.getCacheFlags());

            return cachingDataSourceFactory;
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is reported through ErrorController, then loading continues without
            // caching.
            ErrorController.reportError2Firebase(e, context);
            return defaultDataSourceFactory;
        }
    }

    protected int getCacheFlags() {
        // With this flag, a read that hits a cache error bypasses the cache and reads from
        // upstream.
        return CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR;
    }

    protected Cache provideCache(Context context){
        return null;
    }
}
