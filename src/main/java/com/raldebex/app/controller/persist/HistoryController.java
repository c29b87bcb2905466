/*
 * Stores recently played non-local songs as one list in Paper's default book under "HISTORY",
 * oldest first and capped at 20 entries. getAllHistoryReversed returns them newest first.
 */
package com.raldebex.app.controller.persist;

import android.content.Context;

import com.raldebex.app.objects.SongMedia;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryController
{
    private static final String PAPER_NAME = "HISTORY";
    private static final int MAX_HISTORY_SIZE = 20;

    private static void initializePaper (Context mContext)
    {
        PaperController.initializePaper(mContext);
    }

    public static List<SongMedia> getAllHistory (Context mContext)
    {
        initializePaper(mContext);

        // The empty-list default makes a first read return an empty list rather than null.
        return Paper.book().read(PAPER_NAME, new ArrayList<>());
    }

    public static List<SongMedia> getAllHistoryReversed (Context mContext)
    {
        List<SongMedia> songMediaList = getAllHistory(mContext);

        if (songMediaList != null) Collections.reverse(songMediaList);

        return songMediaList;
    }

    /**
     * Skips local songs. An earlier entry with the same post ID is removed so the song moves to
     * the end, and one oldest entry is dropped when the size passes 20. Example: 20 distinct
     * entries plus a new song makes 21, so index 0 is removed and 20 are written.
     */
    public static void addNewHistory (Context mContext, SongMedia songMedia)
    {
        if (songMedia.isLocal()) return;

        initializePaper(mContext);

        List<SongMedia> medias = getAllHistory(mContext);

        for (int i = 0; i < medias.size(); i++)
        {
            if (medias.get(i).equalsByPostId(songMedia)) medias.remove(medias.get(i));
        }

        medias.add(songMedia);

        if (medias.size() > MAX_HISTORY_SIZE) medias.remove(0);

        Paper.book().write(PAPER_NAME, medias);
    }

    public static void clearAllHistories (Context mContext)
    {
        initializePaper(mContext);

        Paper.book().delete(PAPER_NAME);
    }

    /**
     * Removes only the first entry with the same post ID, and rewrites the list even when nothing
     * matched.
     */
    public static void deleteFromHistory(Context context, SongMedia songMedia)
    {
        initializePaper(context);

        List<SongMedia> medias = getAllHistory(context);

        for (int i = 0; i < medias.size(); i++)
        {
            if (songMedia.equalsByPostId(medias.get(i)))
            {
                medias.remove(i);
                break;
            }
        }

        Paper.book().write(PAPER_NAME, medias);
    }
}
