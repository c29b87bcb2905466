/*
 * Refills the shared player playlist with songs related to the current one.
 * replaceRelatedSongMediasAuto resets the playlist to just the given song and asks a TextAPICache
 * in MOST_OFFLINE_MODE for related songs. When the cache reports a result, onCacheLoaded parses
 * it, replaces the playlist, starts prefetching, posts a playlist-updated event and marks the
 * playlist as holding related songs; load errors are ignored.
 */
package com.raldebex.app.controller;

import android.content.Context;
import android.text.TextUtils;

import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.deserializer.ApiRelatedDeserializer;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.objects.SongMedia;

import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RelatedController implements TextAPICacheListener {

    private final Context context;

    public RelatedController(Context context) {
        this.context = context;
    }

    /**
     * Nothing happens for local songs or while a user playlist plays, and when related songs are
     * already queued and include this song, so moving within the current related list keeps it
     * intact.
     */
    public void replaceRelatedSongMediasAuto(SongMedia songMedia) {
        if (songMedia.isLocal()) {
            return;
        }

        if (PlayerController.PlaylistManager.isInPlaylist()) {
            return;
        }

        if (PlayerController.PlaylistManager.isInRelateds()) {
            if (PlayerController.PlaylistManager.containsSongMedia(songMedia)) {
                return;
            }
        }

        // The playlist is cut to this one song before the request; if the load fails or yields
        // nothing, it stays that way.
        PlayerController.PlaylistManager.songMediaPlayList.clear();
        PlayerController.PlaylistManager.songMediaPlayList.add(songMedia);

        TextAPICache relatedTextAPICache = new TextAPICache(context, this, TextAPICacheMode.MOST_OFFLINE_MODE);
        relatedTextAPICache.get(ApiRaldebex.URLGenerator.getRelatedSongs(songMedia.getPostId()));
    }

    @Override
    public void onCacheLoaded(String source, String cacheName, String result) {
        // An empty result, or one the deserializer turns into null, leaves the single-song
        // playlist untouched.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        List<SongMedia> mediaList = ApiRelatedDeserializer.Companion.getInstance().dSongMediaRelateds(result);
        if (mediaList == null) {
            return;
        }

        PlayerController.PlaylistManager.replacePlaylistSongMediasAuto(mediaList);
        PlayerController.PlaylistManager.prefetchPreloadAuto(context);

        EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_PLAYLIST_UPDATED));

        // The related flag is set last, after the replace, the prefetch and the event post.
        PlayerController.PlaylistManager.setIsInRelateds(true);
    }

    @Override
    public void onCacheError(String source, String cacheName, Exception e) {

    }
}
