/*
 * Stores every suggested playlist as one list under a single Paper key. Each change reads the
 * whole list, edits it in memory and writes it back. Playlists are matched by creation time or by
 * post id. Names follow "Daily Mix N", where N comes from the list size for a new playlist or from
 * the position after expired entries are pruned. The daily limit counts the playlists whose
 * isForToday is true.
 */
package com.raldebex.app.suggested_playlist.database;

import android.content.Context;

import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;
import com.raldebex.app.utils.Utility;

import io.paperdb.Paper;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;

public class SPDatabase {
    private static final String TAG = "SPDatabase";  //  Logger tag

    /**
     * SPQueueDatabase uses this same book under its own key.
     */
    private static final String BOOK_NAME = "SuggestedPlaylistBook";
    private static final String PAPER_NAME = "SPDatabase";
    /**
     * Sentinel returned by getIndexOfExpiredSuggestedPlaylist when no entry is expired.
     */
    private static final int UNKNOWN_INDEX = -1;


    //  general methods
    public static void initialize(Context context) {
        try {
            // Paper must be initialized before any book is read or written; a failure here is only
            // printed, so callers are not told.
            Paper.init(context.getApplicationContext());
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Debug dump that logs each playlist's songs as JSON through GsonManager.gsonDefault.
     */
    private static void printData() {
        List<SuggestedPlaylist> suggestedPlaylists = getAllSuggestedPlaylists();
        Log.d(TAG, "initialize: flag-SuggestedPlaylistsSize:    " + suggestedPlaylists.size());
        for (int i = 0; i < suggestedPlaylists.size(); i++) {
            Log.d(TAG, "initialize: flag-SuggestedPlaylist_" + i + ":\n");
            for (int j = 0; j < suggestedPlaylists.get(i).getSongMediaList().size(); j++) {
                Log.d(TAG, "initialize: flag-SongMedia_" + j + ":\n"
                        + GsonManager.gsonDefault.toJson(suggestedPlaylists.get(i).getSongMediaList().get(j)));
            }
        }
    }


    //  crud methods
    public static List<SuggestedPlaylist> getAllSuggestedPlaylists() {
        try {
            // A missing key reads as null and becomes an empty list, and any read error also
            // yields an empty list, so callers never get null.
            List<SuggestedPlaylist> suggestedPlaylists = Paper.book(BOOK_NAME).read(PAPER_NAME);
            if (suggestedPlaylists == null) {
                suggestedPlaylists = new ArrayList<>();
            }
            return suggestedPlaylists;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static boolean canAddAnotherSuggestedPlaylistForToday(int maxAvailable) {
        List<SuggestedPlaylist> suggestedPlaylists = getAllSuggestedPlaylists();
        int count = 0;
        for (int i = 0; i < suggestedPlaylists.size(); i++) {
            if (suggestedPlaylists.get(i).isForToday()) {
                count++;
            }
        }
        // Example: with maxAvailable 3 and two playlists for today, 2 < 3 gives true; a third
        // playlist for today makes it false. A maxAvailable of zero or less always gives false.
        return count < maxAvailable;
    }

    public static void addSuggestedPlaylist(SuggestedPlaylist suggestedPlaylist) {
        List<SuggestedPlaylist> suggestedPlaylists = getAllSuggestedPlaylists();
        suggestedPlaylists.add(suggestedPlaylist);
        // Appends at the end and rewrites the full list; no duplicate check is made.
        Paper.book(BOOK_NAME).write(PAPER_NAME, suggestedPlaylists);
    }

    public static void removeSuggestedPlaylist(SuggestedPlaylist suggestedPlaylist) {
        List<SuggestedPlaylist> suggestedPlaylists = getAllSuggestedPlaylists();
        for (SuggestedPlaylist playlist : suggestedPlaylists) {
            // Identity is the creation timestamp. Only the first match is removed, and the break
            // also stops iteration right after the list is modified.
            if (playlist.getCreationDateLong() == suggestedPlaylist.getCreationDateLong()) {
                suggestedPlaylists.remove(playlist);
                break;
            }
        }
        Paper.book(BOOK_NAME).write(PAPER_NAME, suggestedPlaylists);
    }

    public static String generateNameForNextSuggestedPlaylist() {
        List<SuggestedPlaylist> suggestedPlaylists = getAllSuggestedPlaylists();
        // Example: with two stored playlists the result is "Daily Mix 3"; expired playlists not
        // yet pruned still count.
        return String.format(Utility.LOCALE_DEFAULT, "Daily Mix %d", suggestedPlaylists.size() + 1);
    }

    public static void removeExpiredSuggestedPlaylistsAndShift() {
        try {
            Log.d(TAG, "removeExpiredSuggestedPlaylistsAndShift: flag-00");
            List<SuggestedPlaylist> suggestedPlaylists = getAllSuggestedPlaylists();
            int index = getIndexOfExpiredSuggestedPlaylist(suggestedPlaylists);
            Log.d(TAG, "removeExpiredSuggestedPlaylistsAndShift: flag-01-Index: " + index);
            // Rescans from index 0 after each removal because removing shifts later entries; the
            // loop stops when the helper returns -1.
            while (index != UNKNOWN_INDEX) {
                suggestedPlaylists.remove(index);
                index = getIndexOfExpiredSuggestedPlaylist(suggestedPlaylists);
                Log.d(TAG, "removeExpiredSuggestedPlaylistsAndShift: flag-02-Index: " + index);
            }
            Log.d(TAG, "removeExpiredSuggestedPlaylistsAndShift: flag-03");
            for (int i = 0; i < suggestedPlaylists.size(); i++) {
                Log.d(TAG, "removeExpiredSuggestedPlaylistsAndShift: flag-04");
                // Renumbers survivors by position: removing Daily Mix 1 out of three turns the old
                // 2 and 3 into Daily Mix 1 and 2.
                suggestedPlaylists.get(i).setName(String.format(Utility.LOCALE_DEFAULT, "Daily Mix %d", i + 1));
            }
            Log.d(TAG, "removeExpiredSuggestedPlaylistsAndShift: flag-05");
            Paper.book(BOOK_NAME).write(PAPER_NAME, suggestedPlaylists);
        } catch (Exception e) {
            // Any failure skips the write, leaving the stored list as it was.
            e.printStackTrace();
        }
    }

    private static int getIndexOfExpiredSuggestedPlaylist(List<SuggestedPlaylist> suggestedPlaylists) {
        for (int i = 0; i < suggestedPlaylists.size(); i++) {
            if (suggestedPlaylists.get(i).isExpired()) {
                return i;
            }
        }
        return UNKNOWN_INDEX;
    }

    public static SuggestedPlaylist getSuggestedPlaylistByPostId(String suggestedPlaylistPostId) {
        // Returns the first playlist whose post id matches, or null when none does.
        for (SuggestedPlaylist sp : getAllSuggestedPlaylists()) {
            if (sp.equalsByPostId(suggestedPlaylistPostId)) {
                return sp;
            }
        }
        return null;
    }

    public static void removeSongMediaFromSuggestedPlaylist(SuggestedPlaylist suggestedPlaylist, SongMedia songMedia) {
        Log.d(TAG, "removeSongMediaFromSuggestedPlaylist: flag-00");
        List<SuggestedPlaylist> suggestedPlaylists = getAllSuggestedPlaylists();
        Log.d(TAG, "removeSongMediaFromSuggestedPlaylist: flag-01");
        for (int i = 0; i < suggestedPlaylists.size(); i++) {
            Log.d(TAG, "removeSongMediaFromSuggestedPlaylist: flag-02");
            // Matches playlists by post id, not by creation date as removeSuggestedPlaylist does.
            // Within each matching playlist only the first song with the same post id is removed.
            if (suggestedPlaylists.get(i).equalsByPostId(suggestedPlaylist)) {
                Log.d(TAG, "removeSongMediaFromSuggestedPlaylist: flag-03");
                for (int j = 0; j < suggestedPlaylists.get(i).getSongMediaList().size(); j++) {
                    Log.d(TAG, "removeSongMediaFromSuggestedPlaylist: flag-04");
                    if (songMedia.equalsByPostId(suggestedPlaylists.get(i).getSongMediaList().get(j))) {
                        Log.d(TAG, "removeSongMediaFromSuggestedPlaylist: flag-05");
                        suggestedPlaylists.get(i).getSongMediaList().remove(j);
                        break;
                    }
                }
            }
        }
        // The list is written back even when nothing matched.
        Paper.book(BOOK_NAME).write(PAPER_NAME, suggestedPlaylists);
    }
}
