/*
 * Keeps a queue of RelatedBox entries as one list in the book shared with SPDatabase, under its
 * own key, and rewrites the whole list on every change. Boxes are identified by their song's post
 * id, so adding a song already queued raises its score instead of appending a duplicate.
 * Initialization drops boxes that are not for today.
 */
package com.raldebex.app.suggested_playlist.database;

import android.content.Context;

import com.raldebex.app.suggested_playlist.objects.RelatedBox;

import io.paperdb.Paper;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;

public class SPQueueDatabase {
    private static final String TAG = "SPQueueDatabase";  //  Logger tag

    private static final String BOOK_NAME = "SuggestedPlaylistBook";
    private static final String PAPER_NAME = "SPQueueDatabase";


    //  general methods
    public static void initialize(Context context) {
        // Paper is initialized first. Each stale box is then deleted by a separate read and write
        // of the whole list.
        Paper.init(context.getApplicationContext());
        List<RelatedBox> box = getAllRelatedBoxes();
        for (RelatedBox b : box) {
            if (!b.isForToday()) {
                deleteRelatedBox(b);
            }
        }
    }


    //  crud methods
    public static List<RelatedBox> getAllRelatedBoxes() {
        try {
            List<RelatedBox> relatedBoxes = Paper.book(BOOK_NAME).read(PAPER_NAME);
            if (relatedBoxes == null) {
                relatedBoxes = new ArrayList<>();
            }
            return relatedBoxes;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static void addOrScoreRelatedBoxToQueue(RelatedBox relatedBox) {
        Log.d(TAG, "addOrScoreRelatedBoxToQueue: flag-00");
        List<RelatedBox> relatedBoxes = getAllRelatedBoxes();
        for (RelatedBox rb : relatedBoxes) {
            Log.d(TAG, "addOrScoreRelatedBoxToQueue: flag-01");
            // Example: with songs A and B queued, adding a box for B raises B's score and the
            // queue still has two entries; adding C appends it as the third.
            if (rb.getSongMedia().equalsByPostId(relatedBox.getSongMedia())) {
                rb.increaseScore();
                Log.d(TAG, "addOrScoreRelatedBoxToQueue: flag-02");
                Paper.book(BOOK_NAME).write(PAPER_NAME, relatedBoxes);
                return;
            }
        }
        Log.d(TAG, "addOrScoreRelatedBoxToQueue: flag-03");
        relatedBoxes.add(relatedBox);
        Paper.book(BOOK_NAME).write(PAPER_NAME, relatedBoxes);
    }

    /**
     * Returns null for an empty queue, otherwise the first entry in stored order, without removing
     * it.
     */
    public static RelatedBox getFirstRelatedBox() {
        List<RelatedBox> relatedBoxes = getAllRelatedBoxes();
        if (relatedBoxes.size() == 0) {
            return null;
        } else {
            return relatedBoxes.get(0);
        }
    }

    public static void deleteRelatedBox(RelatedBox relatedBox) {
        List<RelatedBox> relatedBoxes = getAllRelatedBoxes();
        removeFromListById(relatedBoxes, relatedBox);
        Paper.book(BOOK_NAME).write(PAPER_NAME, relatedBoxes);
    }

    /**
     * Batch form reads and writes once for all inputs; inputs whose song is not queued are
     * ignored.
     */
    public static void deleteRelatedBox(List<RelatedBox> relatedBoxesInput) {
        List<RelatedBox> relatedBoxes = getAllRelatedBoxes();
        for (RelatedBox relatedBox : relatedBoxesInput) {
            removeFromListById(relatedBoxes, relatedBox);
        }
        Paper.book(BOOK_NAME).write(PAPER_NAME, relatedBoxes);
    }

    private static void removeFromListById(List<RelatedBox> relatedBoxes, RelatedBox relatedBox) {
        for (RelatedBox rb : relatedBoxes) {
            if (rb.getSongMedia().equalsByPostId(relatedBox.getSongMedia())) {
                // Only the first box with that post id is removed, and breaking right after the
                // removal avoids continuing to iterate the modified list.
                relatedBoxes.remove(rb);
                break;
            }
        }
    }

}
