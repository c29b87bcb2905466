/*
 * Coordinates suggested playlists: it sets up the two databases, queues each non-podcast song that
 * is added as a related box, and requests a background generation task. The application context is
 * kept in a static field by initialize, and later generation steps read it, so initialize must run
 * first. The generation step, startGeneratingSuggestedPlaylist, checks the daily limit and fetches
 * related songs. It then either builds and saves one playlist from the queued boxes or deletes
 * them.
 */
package com.raldebex.app.suggested_playlist;

import android.content.Context;

import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.suggested_playlist.async.AsyncInitializeSuggestedPlaylists;
import com.raldebex.app.suggested_playlist.async.AsyncStartGeneratingSuggestedPlaylists;
import com.raldebex.app.suggested_playlist.database.SPDatabase;
import com.raldebex.app.suggested_playlist.database.SPQueueDatabase;
import com.raldebex.app.suggested_playlist.objects.RelatedBox;
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class SuggestedPlaylistController {

    private final static String TAG = "SuggestedPlaylistCtrl";

    /**
     * Null until initialize has run. It is read when the generation task is created and when the
     * daily limit is read.
     */
    private static Context context;

    public static AsyncInitializeSuggestedPlaylists asyncInitializeSuggestedPlaylists;
    public static AsyncStartGeneratingSuggestedPlaylists asyncStartGeneratingSuggestedPlaylists;

    public static void initialize(Context context) {

        // 1: Initialize Databases
        // 2: Start async task for initializing suggested playlists

        Log.d(TAG, "initialize: flag-initializing");

        // The application context is stored instead of the caller's, so the static field does not
        // keep an activity alive.
        SuggestedPlaylistController.context = context.getApplicationContext();
        SPDatabase.initialize(context.getApplicationContext());
        SPQueueDatabase.initialize(context.getApplicationContext());

        // The initializing task is created only while this field is null. Later calls only repeat
        // the assignments above.
        if (asyncInitializeSuggestedPlaylists == null) {
            asyncInitializeSuggestedPlaylists = new AsyncInitializeSuggestedPlaylists(context);
            ExecutorUtils.startAsyncTask(asyncInitializeSuggestedPlaylists);
        }

    }

    public static void addSongMedia(Context context, SongMedia songMedia) {

        // 1: Initializing databases
        // 2: Add song media to queue database if it's not a podcast
        // 3: Generate suggested playlist

        Log.d(TAG, "addSongMedia: flag-addingNewSongMedia");
        // Runs first so the databases and the static context exist before the queue write and
        // before the generation task reads context.
        initialize(context);

        // Podcasts are not queued, but the generation request below still runs for them.
        if (!songMedia.isPodcast())
            SPQueueDatabase.addOrScoreRelatedBoxToQueue(new RelatedBox(songMedia));

        // Starting generating Suggested playlist Async
        executeGeneratingSuggestedPlaylist();
    }

    public static List<SuggestedPlaylist> getSuggestedPlaylists() {

        return SPDatabase.getAllSuggestedPlaylists();

    }

    private static void executeGeneratingSuggestedPlaylist() {

        // Nothing new is started while a generation task is recorded, so repeated adds do not
        // start parallel tasks.
        if (asyncStartGeneratingSuggestedPlaylists != null)
            return;
        asyncStartGeneratingSuggestedPlaylists = new AsyncStartGeneratingSuggestedPlaylists(context);
        ExecutorUtils.startAsyncTask(asyncStartGeneratingSuggestedPlaylists);
    }

    /** Started from {@link AsyncStartGeneratingSuggestedPlaylists } class */
    public static void startGeneratingSuggestedPlaylist(List<RelatedBox> relatedBoxList) {

//        1- Check daily limit
//        2- Fill related boxes song medias list.
//        3- Generate suggested playlist
//        4- Delete related boxes from queue database.

        Log.d(TAG, "startGeneratingSuggestedPlaylist: flag-00");
        if (SPDatabase.canAddAnotherSuggestedPlaylistForToday(PreferencesController.getSPDailyLimit(context))){
            relatedBoxList = SuggestedPlaylistTools.fillRelatedsForRelatedBox(relatedBoxList);

            // Null means fetching failed for at least one box. Nothing is deleted, so all the
            // boxes stay queued, though the ones filled before the failure keep their related
            // lists.
            if (relatedBoxList == null)
                return;

            Log.d(TAG, "startGeneratingSuggestedPlaylist: flag-01");

            // A copy is passed because generation appends score duplicates and shuffles the list
            // in place.
            generateSuggestedPlaylist(new ArrayList<>(relatedBoxList));
        } else { // Never generate Suggested Playlist any more today.

            // Delete the queued related boxes so they don't pile up in the database.

            SPQueueDatabase.deleteRelatedBox(relatedBoxList);
        }
    }

    private static void generateSuggestedPlaylist(List<RelatedBox> relatedBoxList) {

        // 1: shuffle and duplicate by score

        Log.d(TAG, "generateSuggestedPlaylist: flag-00");
        // The queue rows are deleted before duplication, so the delete sees each box once rather
        // than once per score point.
        SPQueueDatabase.deleteRelatedBox(relatedBoxList);


        Log.d(TAG, "generateSuggestedPlaylist: flag-0.5");
        // Example: boxes A (score 3) and B (score 1) become a shuffled list holding A three times
        // and B once, so A gets three turns per picking pass.
        SuggestedPlaylistTools.shuffleAndDuplicateByScore(relatedBoxList);

        Log.d(TAG, "generateSuggestedPlaylist: flag-01");
        List<SongMedia> songMediaList = SuggestedPlaylistTools.pickSongMediasFromRelatedBoxes(relatedBoxList);

        Log.d(TAG, "generateSuggestedPlaylist: flag-02");
        SuggestedPlaylist suggestedPlaylist = new SuggestedPlaylist(
                SPDatabase.generateNameForNextSuggestedPlaylist(),
                new Date().getTime(),
                songMediaList);

        Log.d(TAG, "generateSuggestedPlaylist: flag-03");
        SPDatabase.addSuggestedPlaylist(suggestedPlaylist);
    }

    public static void initializeSuggestedPlaylists() {

        Log.d(TAG, "initializeSuggestedPlaylists: flag-00");
        SPDatabase.removeExpiredSuggestedPlaylistsAndShift();

    }

    /**
     * Only SPDatabase.initialize runs here, so the static context and the initializing task are
     * left as they are. The outer map relies on setSongMediaList returning a playlist, because its
     * result becomes the element of the returned list.
     */
    public static List<SuggestedPlaylist> getAllSuggestedPlaylists(Context context) {
        SPDatabase.initialize(context);
        return SPDatabase.getAllSuggestedPlaylists().stream().map(playlist ->
                playlist.setSongMediaList(
                        playlist.getSongMediaList().stream()
                                .map(SongMedia::removePlayableUrls)
                                .collect(Collectors.toList()))
        ).collect(Collectors.toList());
    }

    public static void removeSuggestedPlaylist(
            Context context,
            SuggestedPlaylist suggestedPlaylist) {
        initialize(context);
        SPDatabase.removeSuggestedPlaylist(suggestedPlaylist);
    }

    public static void removeSongMediaFromSuggestedPlaylist(Context context, SuggestedPlaylist suggestedPlaylist, SongMedia songMedia) {
        initialize(context);
        SPDatabase.removeSongMediaFromSuggestedPlaylist(suggestedPlaylist, songMedia);
    }

    /**
     * @return {@link SuggestedPlaylist } the up-to-date instance of the input.
     */
    public static SuggestedPlaylist removeSongMediaFromSuggestedPlaylistAndUpdate(
            Context context, SuggestedPlaylist suggestedPlaylist, SongMedia songMedia) {
        initialize(context);
        SPDatabase.removeSongMediaFromSuggestedPlaylist(suggestedPlaylist, songMedia);
        // The playlist is read again by post id after the removal, so the caller gets the stored
        // state instead of the input it passed.
        return SPDatabase.getSuggestedPlaylistByPostId(suggestedPlaylist.getPostId());
    }

    /**Get the updated instance from the database.*/
    public static SuggestedPlaylist getUpdatedSuggestedPlaylist(Context context, SuggestedPlaylist suggestedPlaylist) {
        initialize(context);
        return SPDatabase.getSuggestedPlaylistByPostId(suggestedPlaylist.getPostId());
    }
}
