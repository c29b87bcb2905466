/*
 * Persists downloaded books, each with its list of offline episodes, as one list under a PaperDB
 * key in the same Paper book as the saved-books list. Reads for display go through
 * getAllBookOfflines, which turns a failed read into an empty list. The two mutators read through
 * readForUpdate instead and stop when the read failed. Changes are made in place on the read
 * objects, and then the whole list is written back. migrateStorageScope moves episode files out of
 * public storage into the app's download directory and stores the new paths.
 */
package com.raldebex.app.book.database;

import android.content.Context;
import android.util.Log;

import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.book.objects.offline.BookOffline;
import com.raldebex.app.book.objects.offline.BookOfflineEpisode;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.controller.persist.PaperController;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.FileUtils;
import com.raldebex.app.utils.Utility;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DBOfflineBooks {
    private final static String TAG = "DBOfflineBooks";
    private final static String BOOK_NAME = "BooksBook";
    private final static String PAPER_NAME = "OfflineBooks";


    private static void initialize(Context context) {
        PaperController.initializePaper(context);
    }

    /**
     * A missing key is replaced by a stored empty list. Any exception gives an unsaved empty list
     * and is only printed, not reported.
     */
    public static List<BookOffline> getAllBookOfflines(Context context) {
        try {
            initialize(context);
            List<BookOffline> offlineBooks = Paper.book(BOOK_NAME).read(PAPER_NAME);
            if (offlineBooks == null) {
                List<BookOffline> list = new ArrayList<>();
                Paper.book(BOOK_NAME).write(PAPER_NAME, list);
                return list;
            } else {
                return offlineBooks;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The stored list, or null when it can't be read, so that nothing is written over it. */
    private static List<BookOffline> readForUpdate(Context context) {
        try {
            initialize(context);
            // The default argument covers a missing key, so null here can only come from the catch
            // below.
            return Paper.book(BOOK_NAME).read(PAPER_NAME, new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * If the matching book has an episode that equalsByName the new one, that episode is replaced
     * at the same index; if no name matches, the new episode is appended. When no book matches, a
     * new BookOffline wrapping bookBase is added with the episode.
     */
    public static void addBookOfflineEpisode(Context context, BookBase bookBase, BookOfflineEpisode newEpisode) {
        List<BookOffline> offlineBooks = readForUpdate(context);
        if (offlineBooks == null) return;
        try {

            for (BookOffline book : offlineBooks) {
                if (book.equalsById(bookBase)) {
                    for (int i = 0; i < book.getOfflineEpisodeList().size(); i++) {
                        if (book.getOfflineEpisodeList().get(i).equalsByName(newEpisode)) {
                            // Removing and then inserting at i keeps the episode's position. For
                            // example, with episodes [a, b, c] and a new b, the list becomes [a,
                            // new b, c].
                            book.getOfflineEpisodeList().remove(i);
                            book.getOfflineEpisodeList().add(i, newEpisode);
                            return;
                        }
                    }
                    book.addBookOfflineEpisode(newEpisode);
                    return;
                }
            }
            offlineBooks.add(new BookOffline(bookBase).addBookOfflineEpisode(newEpisode));
        } finally {
            // Runs on every path out of the try, including the early returns, which is what
            // persists the in-place edits to a book's episode list.
            Paper.book(BOOK_NAME).write(PAPER_NAME, offlineBooks);
        }
    }

    /**
     * Only the first book with a matching id is removed, and the list is written back even when
     * nothing matched.
     */
    public static void removeBookOffline(Context context, BookBase removeBook) {
        List<BookOffline> offlineBooks = readForUpdate(context);
        if (offlineBooks == null) return;

        for (int i = 0; i < offlineBooks.size(); i++) {
            if (offlineBooks.get(i).equalsById(removeBook)) {
                offlineBooks.remove(i);
                break;
            }
        }
        Paper.book(BOOK_NAME).write(PAPER_NAME, offlineBooks);
    }

    public static void clearAllBookOfflines(Context context) {
        initialize(context);
        Paper.book(BOOK_NAME).delete(PAPER_NAME);
    }

    public static boolean doesBookExist(Context context, BookBase bookBase) {
        List<BookOffline> offlineBooks = getAllBookOfflines(context);
        for (BookOffline book : offlineBooks) {
            if (bookBase.equalsById(book)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only if some stored book has the same id and one of its offline episodes equalsByName
     * the given episode.
     */
    public static boolean doesBookEpisodeExist(Context context, BookBase bookBase, BookEpisodeBase bookEpisodeBase) {
        List<BookOffline> offlineBooks = getAllBookOfflines(context);
        for (BookOffline book : offlineBooks) {
            if (bookBase.equalsById(book)) {
                for (BookEpisodeBase episode : book.getOfflineEpisodeList()) {
                    if (episode.equalsByName(bookEpisodeBase)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void migrateStorageScope(Context context) {
        List<BookOffline> offlineBooks = DBOfflineBooks.getAllBookOfflines(context);
        Log.d(TAG, "migrateStorageScope: \n" + GsonManager.gsonPrettyPrint.toJson(offlineBooks));
        // Guards the debug log so that an empty list, or a first book with no episodes, does not
        // throw on get(0).
        if (!offlineBooks.isEmpty() && !offlineBooks.get(0).getOfflineEpisodeList().isEmpty()) {
            Log.d(TAG, "migrateStorageScope: " + offlineBooks.get(0).getOfflineEpisodeList().get(0).getFileLinkLocal());
        }

        //Reach to new scoped storage
        File newStorage = Utility.getExternalApplicationBookDownloadDirectory(context);

        offlineBooks.stream().forEach(book ->
                book.getOfflineEpisodeList().stream().forEach(episode ->
                {
                    try {
                        if (FileUtils.isInPublicStorage(episode.getFileLinkLocal())) {
                            File moved = FileUtils.moveFileToDirectory(new File(episode.getFileLinkLocal()), newStorage);
                            // A null result leaves the stored path unchanged. The return only ends
                            // this episode's lambda, so the loop carries on with the next episode.
                            if (moved == null) {
                                return;
                            }
                            episode.setFileLinkLocal(moved.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        // A failure on one episode is reported and skipped, so the remaining
                        // episodes are still moved.
                        e.printStackTrace();
                        ErrorController.reportError2Firebase(e, context);
                    }
                })
        );
        // The whole list, with any updated paths, is written back once after all moves.
        Paper.book(BOOK_NAME).write(PAPER_NAME, offlineBooks);
    }
}
