/*
 * Keeps the followed artists as one list stored with Paper under a single key in the
 * "FollowingArtists" book, and builds a song feed from them. Readers go through
 * getAllFollowingArtists, which turns a missing or unreadable list into an empty one. Writers
 * change that list in memory and write it back whole. Matching is by artist name, except in
 * isFollowed, which also accepts a matching post ID. refreshFollowedArtists fetches songs over
 * HTTP on a background thread and reports at most one song per artist.
 */
package com.raldebex.app.controller.persist;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiArtist;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.raw_data.json.GsonManager;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class FollowController
{
    private static final String PAPER_NAME = "FOLLOWING_ARTISTS";
    private static final String BOOK_NAME = "FollowingArtists";

    private static void initializePaper(Context mContext)
    {
        PaperController.initializePaper(mContext);
    }

    /**
     * Never returns null: when nothing is stored yet, or any read exception occurs, it returns a
     * new empty list.
     */
    public static List<Artist> getAllFollowingArtists(Context mContext)
    {
        try
        {
            initializePaper(mContext);

            List<Artist> followingArtists = Paper.book(BOOK_NAME).read(PAPER_NAME);

            if (followingArtists == null) return new ArrayList<>();
            else return followingArtists;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Same effect as clearAll: the stored list is deleted and later reads return an empty list.
     */
    public static void unfollowAll(Context mContext)
    {
        initializePaper(mContext);

        Paper.book(BOOK_NAME).delete(PAPER_NAME);
    }

    /**
     * Removes only the first name match and breaks at once, since continuing a for-each after
     * remove would throw ConcurrentModificationException. The list is written back even when
     * nothing matched.
     */
    public static void unfollowArtist(Context mContext, Artist artist)
    {
        initializePaper(mContext);

        List<Artist> followingArtists = getAllFollowingArtists(mContext);
        if (followingArtists == null) return;

        for (Artist followingArtist : followingArtists)
        {
            if (followingArtist.equalsByName(artist))
            {
                followingArtists.remove(followingArtist);
                break;
            }
        }

        Paper.book(BOOK_NAME).write(PAPER_NAME, followingArtists);
    }

    public static boolean isFollowed(Context mContext, Artist artist)
    {
        for (Artist followingArtist : getAllFollowingArtists(mContext))
        {
            if (followingArtist.equalsByName(artist) || followingArtist.equalsByPostId(artist))
            {
                return true;
            }
        }

        return false;
    }

    public static void clearAll(Context mContext)
    {
        initializePaper(mContext);

        Paper.book(BOOK_NAME).delete(PAPER_NAME);
    }

    /***
     * returns true if follow or returns false if unfollow
     * @param mContext
     * @param artist
     */
    public static boolean toggleFollowState(Context mContext, Artist artist)
    {
        initializePaper(mContext);

        List<Artist> followingArtists = getAllFollowingArtists(mContext);

        // Example: with [A, B] stored, toggling B removes it, writes [A] and returns false;
        // toggling C appends it, writes [A, B, C] and returns true. Returning right after the
        // removal stops the loop from iterating over a changed list.
        for (Artist followingArtist : followingArtists)
        {
            if (followingArtist.equalsByName(artist))
            {
                followingArtists.remove(followingArtist);

                Paper.book(BOOK_NAME).write(PAPER_NAME, followingArtists);

                return false;
            }
        }

        followingArtists.add(artist);

        Paper.book(BOOK_NAME).write(PAPER_NAME, followingArtists);

        return true;
    }

    /**
     * Calls the listener on the new worker thread, not the main thread. Artists with no song found
     * are skipped, so the result can be shorter than the followed list.
     */
    public static void refreshFollowedArtists (Context context, FollowControllerListener followControllerListener)
    {
        new Thread(() ->
        {
            List<SongMedia> songMedias = new ArrayList<>();

            for (Artist artist : getAllFollowingArtists(context))
            {
                SongMedia lastSongMediaOfArtist = getLastSongMediaOfArtist(context, artist);

                if (lastSongMediaOfArtist == null) continue;

                songMedias.add((SongMedia) lastSongMediaOfArtist.setArtist(artist));
            }

            if (followControllerListener != null) followControllerListener.onFollowingArtistsRefreshed(songMedias);
        })
        .start();
    }

    /**
     * Returns null on a null URL, an empty response, a null parse result or any exception, and the
     * caller then skips that artist.
     */
    private static SongMedia getLastSongMediaOfArtist (Context context, Artist artist)
    {
        try
        {
            String artistSongsUrl = ApiRaldebex.URLGenerator.getArtistSongs(artist.getName());
            if (artistSongsUrl == null) return null;

            String artistSongs = ApiRaldebex.Tools.getHttpJSON(artistSongsUrl);
            if (TextUtils.isEmpty(artistSongs)) return null;

            List<ApiArtist> apiArtistList = GsonManager.gsonDefault.fromJson(artistSongs, new TypeToken<List<ApiArtist>>(){}.getType());
            if (apiArtistList == null) return null;

            return getLastSongMedia(apiArtistList, artist);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first entry, in API list order, whose getObjectAccordingly for the artist name
     * is a SongMedia, or null if none is.
     */
    private static SongMedia getLastSongMedia (List<ApiArtist> apiArtistList, Artist artist)
    {
        for (int i = 0; i < apiArtistList.size(); i++)
        {
            Object objectAccordingly = apiArtistList.get(i).getObjectAccordingly(artist.getName());

            if (objectAccordingly instanceof SongMedia)
            {
                return ((SongMedia) ((SongMedia) objectAccordingly).setArtist(artist));
            }
        }

        return null;
    }

    public interface FollowControllerListener
    {
        void onFollowingArtistsRefreshed (List<SongMedia> songMedias);
    }
}
