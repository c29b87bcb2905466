/*
 * Keeps the user's playlists as one list stored under a single key in a Paper book, and gives
 * static operations to read, add, rename, replace, remove and query them. Every mutating method
 * reads the whole list through getAllUserPlaylists, changes the in-memory copy, then writes the
 * whole list back, so each call is a full read–modify–write cycle. Playlists are matched by name
 * with equalsByName, and only the first match is affected. Songs inside a playlist are matched by
 * post id with equalsByPostId.
 */
package com.raldebex.app.controller.persist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;

import io.paperdb.Paper;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class UserPlaylistController {

    private static final String TAG = UserPlaylistController.class.getSimpleName();

    private static final String BOOK_NAME = "UserPlaylists";
    private static final String PAPER_NAME = "USER_PLAYLIST";

    /**
     * Delegates to PaperController so the Paper store is ready before any book is read or written.
     * Each public method calls this first, directly or through getAllUserPlaylists.
     */
    private static void initializePaper(Context context){
        PaperController.initializePaper(context);
    }


    /**
     * Returns an empty list when nothing is stored yet, because the read default is a new
     * ArrayList. Every SongMedia in every playlist is passed through SongMedia::removePlayableUrls
     * before the lists are returned. The stream map relies on setSongMediaList returning the
     * playlist itself.
     */
    @NonNull
    public static List<UserPlaylist> getAllUserPlaylists(Context context){
        initializePaper(context);

        return Paper.book(BOOK_NAME).read(PAPER_NAME, new ArrayList<UserPlaylist>()).stream()
                .map(userPlaylist -> userPlaylist.setSongMediaList(userPlaylist.getSongMediaList().stream()
                            .map(SongMedia::removePlayableUrls).collect(Collectors.toList())))
                .collect(Collectors.toList());
    }

    /**
     * Adds the playlists one at a time, so n playlists cost n separate read and write cycles of
     * the stored list.
     */
    public static void addNewUserPlaylist(Context context, List<UserPlaylist> newUserPlaylistList){
        for (UserPlaylist userPlaylist : newUserPlaylistList) {
            addNewUserPlaylist(context, userPlaylist);
        }
    }

    public static void addNewUserPlaylist(Context context, UserPlaylist newUserPlaylist){
        initializePaper(context);

        List<UserPlaylist> userPlaylistList = getAllUserPlaylists(context);

        // Gives a new playlist an empty song list instead of null before it is stored. Names are
        // not checked for duplicates, so a second playlist with an existing name is appended, and
        // later by-name lookups only ever reach the first one.
        if (newUserPlaylist.getSongMediaList() == null)
            newUserPlaylist.setSongMediaList(new ArrayList<>());

        userPlaylistList.add(newUserPlaylist);

        Paper.book(BOOK_NAME).write(PAPER_NAME, userPlaylistList);
    }

    /**
     * Deletes the stored key, so the next getAllUserPlaylists falls back to an empty list.
     */
    public static void clearAllUserPlaylists(Context context){
        initializePaper(context);
        Paper.book(BOOK_NAME).delete(PAPER_NAME);
    }


    public static void addSongMediaListToUserPlaylistByName(Context context, List<SongMedia> mediaList, String userPlaylistName){
        Log.d(TAG, "addSongMediaToUserPlaylistByName: flag-00");
        initializePaper(context);

        List<UserPlaylist> userPlaylistList = getAllUserPlaylists(context);

        for (UserPlaylist userPlaylist : userPlaylistList){
            if (userPlaylist.equalsByName(userPlaylistName)) {
                if (userPlaylist.getSongMediaList() == null)
                    userPlaylist.setSongMediaList(new ArrayList<>());
                userPlaylist.getSongMediaList().addAll(mediaList);
                Log.d(TAG, "addSongMediaListToUserPlaylistByName: flag-01");
                break;
            }
        }

        // The list is written back even when no playlist had the given name, in which case the
        // stored data is rewritten unchanged.
        Paper.book(BOOK_NAME).write(PAPER_NAME, userPlaylistList);
    }


    public static void addSongMediaToUserPlaylistByName(Context context, SongMedia media, String userPlaylistName){
        Log.d(TAG, "addSongMediaToUserPlaylistByName: flag-00");
        initializePaper(context);

        List<UserPlaylist> userPlaylistList = getAllUserPlaylists(context);

        for (UserPlaylist userPlaylist : userPlaylistList){
            if (userPlaylist.equalsByName(userPlaylistName)) {
                if (userPlaylist.getSongMediaList() == null)
                    userPlaylist.setSongMediaList(new ArrayList<>());
                userPlaylist.getSongMediaList().add(media);
                Log.d(TAG, "addSongMediaToUserPlaylistByName: flag-01");
                break;
            }
        }

        Paper.book(BOOK_NAME).write(PAPER_NAME, userPlaylistList);
    }


    public static void removeSongMediaFromUserPlaylistByName(Context context, SongMedia media, String userPlaylistName){
        initializePaper(context);

        List<UserPlaylist> userPlaylistList = getAllUserPlaylists(context);

        for (UserPlaylist userPlaylist : userPlaylistList){
            if (userPlaylist.equalsByName(userPlaylistName)) {
                // Removes at most one song, the first with a matching post id. The break right
                // after remove exits the for-each before its iterator advances again, which would
                // otherwise risk a ConcurrentModificationException.
                for (SongMedia songMedia : userPlaylist.getSongMediaList())
                    if (songMedia.equalsByPostId(media)){
                        userPlaylist.getSongMediaList().remove(songMedia);
                        break;
                    }
                break;
            }
        }

        Paper.book(BOOK_NAME).write(PAPER_NAME, userPlaylistList);
    }


    public static void removeUserPlaylistByName(Context context, String userPlaylistName){
        initializePaper(context);

        List<UserPlaylist> userPlaylistList = getAllUserPlaylists(context);

        for (UserPlaylist userPlaylist : userPlaylistList){
            // Removing from the list being iterated is only tolerated because the loop breaks
            // immediately afterwards, so only the first playlist with that name is dropped.
            if (userPlaylist.equalsByName(userPlaylistName)) {
                userPlaylistList.remove(userPlaylist);
                break;
            }
        }

        Paper.book(BOOK_NAME).write(PAPER_NAME, userPlaylistList);
    }


    /**
     * Re-reads the store rather than trusting the passed playlist's songs, so the answer reflects
     * persisted state. It returns false when no stored playlist matches by name, or when no song
     * in it shares the post id.
     */
    public static boolean isInUserPlaylist(Context context, UserPlaylist userPlaylist, SongMedia songMedia){
        initializePaper(context);
        List<UserPlaylist> userPlaylistList = getAllUserPlaylists(context);

        UserPlaylist thisUserPlaylist = null;
        for (int i = 0; i < userPlaylistList.size(); i++){
            if (userPlaylistList.get(i).equalsByName(userPlaylist))
            {
                thisUserPlaylist = userPlaylistList.get(i);
                break;
            }
        }

        if (thisUserPlaylist == null)
            return false;
        else
            for (int i = 0; i < thisUserPlaylist.getSongMediaList().size(); i++)
                if (thisUserPlaylist.getSongMediaList().get(i).equalsByPostId(songMedia))
                    return true;
        return false;
    }


    /**
     * Returns null when no playlist has the name. The returned playlist comes from a fresh read,
     * so changing it does not change storage.
     */
    @Nullable
    public static UserPlaylist getUserPlaylistByName(Context context, String userPlaylistName) {
        initializePaper(context);

        List<UserPlaylist> playlists = getAllUserPlaylists(context);
        for (UserPlaylist playlist : playlists)
            if (playlist.equalsByName(userPlaylistName))
                return playlist;

        return null;
    }


    public static void renameUserPlaylistByName(Context context, String currentUserPlaylistName, String newUserPlaylistName) {
        initializePaper(context);
        List<UserPlaylist> userPlaylistList = getAllUserPlaylists(context);

        for (UserPlaylist userPlaylist : userPlaylistList) {
            if (userPlaylist.equalsByName(currentUserPlaylistName)) {
                userPlaylist.setName(newUserPlaylistName);
                // Writes only when a playlist was renamed. An unknown current name leaves the
                // store untouched, unlike the add and remove methods.
                Paper.book(BOOK_NAME).write(PAPER_NAME, userPlaylistList);
                break;
            }
        }
    }

    /**
     * Skips the explicit initializePaper call because getAllUserPlaylists already makes it. The
     * given list replaces the songs as is, with no null check, and nothing is written if the name
     * is not found.
     */
    public static void replaceSongMediaListForUserPlaylistByName(Context context, List<SongMedia> songMediaList, String userPlaylistName) {
        List<UserPlaylist> playlists = getAllUserPlaylists(context);

        for (int i = 0; i < playlists.size(); i++){
            if (playlists.get(i).equalsByName(userPlaylistName)){
                playlists.get(i).setSongMediaList(songMediaList);
                Paper.book(BOOK_NAME).write(PAPER_NAME, playlists);
                break;
            }
        }
    }
}
