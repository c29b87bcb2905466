/*
 * Delivers the songs of a playlist or album to a listener callback. Suggested playlists answer
 * straight away on the calling thread with the list held by the SuggestedPlaylist. Other playlists
 * and albums share one path: it loads the featured-playlist URL through TextAPICache in
 * MOST_OFFLINE_MODE, and the result or error is handled on the main looper.
 */
package com.raldebex.app.controller.media;

import android.content.Context;

import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiPlaylist;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;

import java.util.List;

public class MediaGroupController {

    private static final String TAG = MediaGroupController.class.getSimpleName();

    public static void getPlaylistSongMedias(Context context, Playlist playlist, MediaGroupControllerListener listener) {
        // The playlist must be non-null; it decides whether the suggested path or the cached
        // network path is taken.
        if (playlist.isSuggestedPlaylist()) {
            SuggestedPlaylist suggestedPlaylist = SuggestedPlaylist.getSuggestedPlaylistFromPlaylistAccordingly(context, playlist);

            getSuggestedPlaylistSongMedias(suggestedPlaylist, listener);
        } else {
            getPlaylistSongMedias(context, playlist.getPostId(), listener);
        }
    }

    private static void getSuggestedPlaylistSongMedias(SuggestedPlaylist suggestedPlaylist, MediaGroupControllerListener listener) {
        // A null listener means the song list is never read.
        if (listener == null) {
            return;
        }

        listener.onMediaGroupItemsResult(suggestedPlaylist.getSongMediaList());
    }

    private static void getPlaylistSongMedias(Context context, String playlistPostId, MediaGroupControllerListener listener) {
        // On load, the listener gets the parsed song list, or null when SONG_LIST is absent; on
        // error it gets null. No call is made when the listener is null or Gson returns null, for
        // example for empty data.
        TextAPICacheListener cacheListener = new TextAPICacheListener() {
            @Override
            public void onCacheLoaded(String url, String cacheName, String data) {
                ExecutorUtils.tryRunOnMainLooper(() -> {
                    if (listener == null) {
                        return;
                    }

                    ApiPlaylist apiPlaylist = GsonManager.gsonDefault.fromJson(data, ApiPlaylist.class);
                    if (apiPlaylist == null) {
                        return;
                    }

                    if (apiPlaylist.getSONG_LIST() != null) {
                        listener.onMediaGroupItemsResult(ApiPlaylist.getPlaylistSongsSongMedias(apiPlaylist.getSONG_LIST()));
                        return;
                    }

                    listener.onMediaGroupItemsResult(null);
                });
            }

            @Override
            public void onCacheError(String url, String cacheName, Exception e) {
                ExecutorUtils.runOnMainLooper(() -> {
                    if (listener == null) {
                        return;
                    }

                    listener.onMediaGroupItemsResult(null);
                });
            }
        };

        TextAPICache textAPICache = new TextAPICache(context, cacheListener, TextAPICacheMode.MOST_OFFLINE_MODE);
        textAPICache.get(ApiRaldebex.URLGenerator.getFeaturedPlaylist(playlistPostId));
    }

    /**
     * Albums reuse the featured-playlist endpoint with the album's post id, so album JSON must
     * have the ApiPlaylist shape.
     */
    public static void getAlbumSongMedias(Context context, Album album, MediaGroupControllerListener listener) {
        getPlaylistSongMedias(context, album.getPostId(), listener);
    }

    public interface MediaGroupControllerListener {
        void onMediaGroupItemsResult(List<SongMedia> songMediaList);
    }
}
