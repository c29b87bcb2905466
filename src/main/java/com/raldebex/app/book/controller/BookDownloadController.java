/*
 * Downloads book episodes to app storage one at a time through PRDownloader and reports their
 * progress to registered listeners. Requests first go into a static queue as one BookDownload per
 * episode. downloadNext, posted to the main looper after a second, starts the head of the queue
 * only while the static downloadingBooks list is empty, and carries the queued entry's listeners
 * across. PRDownloader callbacks all funnel into updateInfo, which updates the entry, records
 * finished episodes in DBOfflineBooks, drops finished or cancelled entries and triggers the next
 * download. Both collections are static, so every instance shares the same queue and active list.
 */
package com.raldebex.app.book.controller;

import android.app.Activity;
import android.content.Context;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Priority;
import com.raldebex.app.book.database.DBOfflineBooks;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.book.objects.download.BookDownload;
import com.raldebex.app.book.objects.download.BookEpisodeDownload;
import com.raldebex.app.book.objects.offline.BookOfflineEpisode;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.dialogs.DialogBookEpisodeDownload;
import com.raldebex.app.enums.BookDownloadState;
import com.raldebex.app.interfaces.BookDownloadListener;
import com.raldebex.app.interfaces.RefreshListener;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public class BookDownloadController {

    private final static String TAG = BookDownloadController.class.getSimpleName();

    /**
     * Books whose episodes have been handed to PRDownloader; downloadNext starts a new download
     * only while this is empty, and updateInfo removes an entry on completion or on a NONE update.
     */
    private final static List<BookDownload> downloadingBooks = new ArrayList<>();

    /**
     * Waiting requests, each a BookDownload holding a single episode as built by
     * download(BookBase, List); an ArrayDeque's iterator is fail-fast, which is why the cancel
     * methods take care when removing.
     */
    private final static Queue<BookDownload> downloadQueue = new ArrayDeque<>();

    /**
     * Used for storage paths, error reports and the offline database, and passed to the episode
     * dialog.
     */
    private final Context context;

    public BookDownloadController(Context context) {
        this.context = context;
        // Runs on every construction with the application context, so the downloader is set up
        // before any download on this instance.
        PRDownloader.initialize(context.getApplicationContext());
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ****** Final Values ******
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public final static int PROGRESS_UNKNOWN = -1;
    /**
     * Progress sent together with the NONE state when a download is cancelled, fails or is refused
     * because of its path; it marks such updates.
     */
    private final static int PROGRESS_CANCEL = -85;
    /**
     * Progress value that, together with the DOWNLOADING state, updateInfo treats as a finished
     * file.
     */
    public final static int PROGRESS_COMPLETED = 100;

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ****** Download ******
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void showDownloadDialog(Activity activity, BookBase bookBase, BookDownloadListener bookDownloadListener) {
        showDownloadDialog(activity, bookBase, bookDownloadListener, null);
    }

    /**
     * Without both storage permissions it only asks for them, passing 2, and returns without
     * showing the dialog, so the user has to trigger it again after granting. The dialog's
     * callback queues the chosen episodes and then attaches the listener to the book. This works
     * because downloadNext waits a second before dequeuing, so the queued entries are still there
     * to receive the listener and carry it over.
     */
    public void showDownloadDialog(Activity activity, BookBase bookBase, BookDownloadListener bookDownloadListener, RefreshListener refreshListener) {
        PermissionManager permissionManager = new PermissionManager(activity);
        if (!permissionManager.checkPermissionForWriteExternalStorage() || !permissionManager.checkPermissionForReadExternalStorage()) {
            permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded(2);
            return;
        }

        final DialogBookEpisodeDownload dialogBookEpisodeDownload = new DialogBookEpisodeDownload(context, bookBase, (bookBaseFromDownload, bookEpisodeBaseList) -> {
            download(bookBaseFromDownload, bookEpisodeBaseList);
            registerListener(bookDownloadListener, bookBaseFromDownload);
        });
        dialogBookEpisodeDownload.setRefreshListener(refreshListener).show();
    }

    public static boolean isInDownloadings(BookBase bookBase) {
        Log.d(TAG, "isInDownloadings: flag-00");
        // DOWNLOADING has no return and falls through to QUEUED, so both give true; NONE and any
        // other state give false.
        switch (getDownloadState(bookBase)) {
            case DOWNLOADING:
                Log.d(TAG, "isInDownloadings: flag-01");
            case QUEUED:
                Log.d(TAG, "isInDownloadings: flag-02");
                return true;
        }
        Log.d(TAG, "isInDownloadings: flag-03");
        return false;
    }

    public static boolean isInDownloadings(BookBase bookBase, BookEpisodeBase bookEpisodeBase) {
        switch (getDownloadState(bookBase, bookEpisodeBase)) {
            case DOWNLOADING:
            case QUEUED:
                return true;
        }
        return false;
    }

    /**
     * Each episode becomes its own queue entry, so choosing three episodes of one book yields
     * three BookDownloads of one episode each, downloaded one after another. downloadNext is
     * called even for an empty list, where it only acts on entries already queued.
     */
    public void download(BookBase bookBase, List<BookEpisodeBase> bookEpisodeBaseList) {
        for (BookEpisodeBase bookEpisodeBase : bookEpisodeBaseList) {
            List<BookEpisodeDownload> bookEpisodeDownloadList = new ArrayList<>();
            bookEpisodeDownloadList.add(new BookEpisodeDownload(bookEpisodeBase));
            BookDownload bookDownload = new BookDownload(bookBase, bookEpisodeDownloadList);
            downloadQueue.add(bookDownload);
        }
        downloadNext();
    }

    /**
     * Runs one second later on the main looper, and only if no book is in downloadingBooks and the
     * queue is not empty, so at most one entry is started per call. The entry's first and only
     * episode is started, and its listeners are re-registered onto the entries now in the queue or
     * downloadingBooks. When a download finishes or ends with NONE, updateInfo calls this again,
     * which drains the queue one entry at a time.
     */
    private void downloadNext() {
        ExecutorUtils.postOnMainLooper(() -> {
            Log.d(TAG, "downloadNext: flag-00");
            if (downloadingBooks.size() <= 0 && downloadQueue.size() != 0) {
                Log.d(TAG, "downloadNext: flag-01");
                BookDownload bookDownload = downloadQueue.remove();
                download(bookDownload.getBookBase(), bookDownload.getDownloadEpisodeList().get(0).getBookEpisodeBase());
                registerListener(bookDownload);
            }
        }, 1000);
    }

    /**
     * Builds a folder named after the book under the app's download directory and creates it. A
     * name that canonically resolves outside that directory, such as "../x", or to the directory
     * itself, such as ".", gives null, which the download step treats as a refusal. An exception
     * from mkdirs is logged and reported.
     */
    private static File generateDownloadDirectory(Context context, BookBase bookBase, BookEpisodeBase bookEpisodeBase) {
        File parent = Utility.getExternalApplicationBookDownloadDirectory(context);
        File file = new File(parent, bookBase.getName());
        if (!isInsideDirectory(parent, file)) return null;
        try {
            file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorController.reportError2Firebase(e, context);
        }
        return file;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first, and
     * requires the file path to start with the directory path plus a separator. With directory
     * /data/books, /data/books/Tale passes, while /data/books2/Tale and /data/books itself fail
     * because neither starts with /data/books/. If either path cannot be resolved the answer is
     * false.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Inserts the download to downloadingBooks list
     *
     * @param bookBase        the book base that whole book download episode has to be added to.
     * @param bookEpisodeBase The book episode that has to be inserted into list
     * @param downloadId      download id returned when the PRDownloader request is started
     */
    private static void insertBookEpisodeDownload(BookBase bookBase, BookEpisodeBase bookEpisodeBase, int downloadId, final String localFileAbsolutePath) {
        // Find the current book in downloadingBooks
        for (BookDownload bookDownload : downloadingBooks) {
            // Matches by book id, so a further episode of a book already downloading joins that
            // same entry instead of creating another.
            if (bookDownload.equalsBookById(bookBase)) {
                bookDownload.getDownloadEpisodeList().add(new BookEpisodeDownload(bookEpisodeBase, downloadId, localFileAbsolutePath));
                return;
            }
        }

        // The book isn't in the downloadingBooks list yet, so a new entry is appended to the end of the list
        List<BookEpisodeDownload> bookEpisodeDownloadList = new ArrayList<>();
        bookEpisodeDownloadList.add(new BookEpisodeDownload(bookEpisodeBase, downloadId, localFileAbsolutePath));
        downloadingBooks.add(new BookDownload(bookBase, bookEpisodeDownloadList));
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ****** Cancel ******
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void cancel(BookBase bookBase, BookEpisodeBase bookEpisodeBase) {
        // Cancel from queue
        queueLoop:
        for (BookDownload bookDownload : downloadQueue) {
            if (bookDownload.equalsBookById(bookBase)) {
                for (BookEpisodeDownload bookEpisodeDownload : bookDownload.getDownloadEpisodeList()) {
                    if (bookEpisodeDownload.equalsEpisodeByName(bookEpisodeBase)) {
                        // Only the first queued entry holding the episode is removed; the for-each
                        // iterator would throw ConcurrentModificationException if the walk
                        // continued after this removal.
                        downloadQueue.remove(bookDownload);
                        // Stop iterating the queue once it has been modified
                        break queueLoop;
                    }
                }
            }
        }

        // Cancel from downloading
        for (BookDownload bookDownload : downloadingBooks) {
            // Find the current book in downloadingBooks
            if (bookDownload.equalsBookById(bookBase)) {
                for (BookEpisodeDownload bookEpisodeDownload : bookDownload.getDownloadEpisodeList()) {
                    if (bookEpisodeDownload.equalsEpisodeByName(bookEpisodeBase)) {
                        // Cancelling only asks PRDownloader to stop; the entry is cleared later
                        // when its cancel listener calls updateInfo with NONE, which also
                        // schedules the next queued download.
                        PRDownloader.cancel(bookEpisodeDownload.getDownloadId());
                    }
                }
            }
        }
    }

    public void cancel(BookBase bookBase) {
        // Cancel from queue
        for (Iterator<BookDownload> iterator = downloadQueue.iterator(); iterator.hasNext(); ) {
            if (iterator.next().equalsBookById(bookBase)) {
                iterator.remove();
            }
        }

        // Cancel from downloading
        for (BookDownload bookDownload : downloadingBooks) {
            // Find the current book in downloadingBooks
            if (bookDownload.equalsBookById(bookBase)) {
                for (BookEpisodeDownload bookEpisodeDownload : bookDownload.getDownloadEpisodeList()) {
                    // Cancels every episode of the book that was handed to PRDownloader, using
                    // each stored download id.
                    PRDownloader.cancel(bookEpisodeDownload.getDownloadId());
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ****** Update Info ******
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void updateInfo(BookBase bookBase, BookEpisodeBase bookEpisodeBase, BookDownloadState downloadState, int progress) {

        // Single point for every state change of a started download. The matching book entry is
        // updated, and finishing (DOWNLOADING with progress 100) or any NONE update removes that
        // whole entry before a next download is scheduled. NONE with the cancel marker also
        // arrives when the download path is refused; downloadingBooks is then empty, so no entry
        // matches and only the scheduling happens.
        Log.d(TAG, "updateInfo: flag-00:" +
                " BookBaseId: " + bookBase.getId() +
                "    EpisodeName: " + bookEpisodeBase.getName() +
                "   DownloadState: " + downloadState.name() +
                "   Progress: " + progress
        );

        // Update list
        for (BookDownload bookDownload : downloadingBooks) {
            if (bookDownload.equalsBookById(bookBase)) {
                // The entry returns the episode download it changed, whose stored local path is
                // needed below for the offline record.
                final BookEpisodeDownload bookEpisodeDownload = bookDownload.onBookEpisodeDownloadStateChanged(bookEpisodeBase, downloadState, progress);

                Log.d(TAG, "updateInfo: flag-01");
                if (downloadState == BookDownloadState.DOWNLOADING && progress == PROGRESS_COMPLETED) {
                    Log.d(TAG, "updateInfo: flag-02");
                    // Records the finished file in the offline database before the entry, and the
                    // local path it holds, is removed.
                    DBOfflineBooks.addBookOfflineEpisode(context, bookBase, new BookOfflineEpisode(bookEpisodeBase, bookEpisodeDownload.getLocalFileAbsolutePath()));
                    downloadingBooks.remove(bookDownload);
                    // Leaving the loop right after removing from the ArrayList avoids the
                    // ConcurrentModificationException that the next iteration step would throw.
                    break;
                }
                if (downloadState == BookDownloadState.NONE) {
                    downloadingBooks.remove(bookDownload);
                    break;
                }
            }
        }

        // Start new downloads
        switch (downloadState) {
            // Plain progress updates start nothing; only completion or a NONE state frees the
            // single active slot that downloadNext waits for.
            case DOWNLOADING:
                if (progress == PROGRESS_COMPLETED) {
                    downloadNext();
                }
                break;
            case NONE:
                downloadNext();
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ****** Download State ******
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Finds and returns the download state of the given book.<br>
     * - If the {@link BookBase} has an entry in the download queue, this will return {@link BookDownloadState#QUEUED}.<br>
     * - In else, if it is among the downloading books, it will return the state of that download.<br>
     * - Otherwise it will return {@link BookDownloadState#NONE}.
     *
     * @param bookBase the {@link BookBase} to be searched for.
     * @return the download state of the book
     */
    private static BookDownloadState getDownloadState(BookBase bookBase) {
        for (BookDownload bookDownload : downloadQueue) {
            if (bookDownload.equalsBookById(bookBase)) {
                return BookDownloadState.QUEUED;
            }
        }

        for (BookDownload bookDownload : downloadingBooks) {
            if (bookDownload.equalsBookById(bookBase)) {
                return bookDownload.getBookDownloadState();
            }
        }

        return BookDownloadState.NONE;
    }

    /**
     * Finds and returns the download state of the given episode.<br>
     * - If the {@link BookEpisodeBase} of the {@link BookBase} is in the download queue, this will return {@link BookDownloadState#QUEUED}.<br>
     * - In else, if it is among the downloading books, it will return the state of that episode download.<br>
     * - Otherwise it will return {@link BookDownloadState#NONE}.
     *
     * @param bookBase        the {@link BookBase} to be searched for.
     * @param bookEpisodeBase the {@link BookEpisodeBase} to be searched for.
     * @return the download state of the episode
     */
    private static BookDownloadState getDownloadState(BookBase bookBase, BookEpisodeBase bookEpisodeBase) {
        for (BookDownload bookDownload : downloadQueue) {
            if (bookDownload.equalsBookById(bookBase)) {
                for (BookEpisodeDownload bookEpisodeDownload : bookDownload.getDownloadEpisodeList()) {
                    if (bookEpisodeDownload.equalsEpisodeByName(bookEpisodeBase)) {
                        return BookDownloadState.QUEUED;
                    }
                }
            }
        }

        for (BookDownload bookDownload : downloadingBooks) {
            if (bookDownload.equalsBookById(bookBase)) {
                for (BookEpisodeDownload bookEpisodeDownload : bookDownload.getDownloadEpisodeList()) {
                    if (bookEpisodeDownload.equalsEpisodeByName(bookEpisodeBase)) {
                        return bookEpisodeDownload.getBookDownloadState();
                    }
                }
            }
        }

        return BookDownloadState.NONE;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ****** Listener ******
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void registerListener(BookDownloadListener bookDownloadListener, BookBase bookBase, BookEpisodeBase bookEpisodeBase) {

        // Adds the listener to every matching episode in both the queue and the active list; if
        // the same episode is queued twice, each entry gets it.
        for (BookDownload bookDownload : downloadQueue) {
            if (bookDownload.equalsBookById(bookBase)) {
                for (BookEpisodeDownload bookEpisodeDownload : bookDownload.getDownloadEpisodeList()) {
                    if (bookEpisodeDownload.equalsEpisodeByName(bookEpisodeBase)) {
                        bookEpisodeDownload.registerListener(bookDownloadListener);
                    }
                }
            }
        }

        for (BookDownload bookDownload : downloadingBooks) {
            if (bookDownload.equalsBookById(bookBase)) {
                for (BookEpisodeDownload bookEpisodeDownload : bookDownload.getDownloadEpisodeList()) {
                    if (bookEpisodeDownload.equalsEpisodeByName(bookEpisodeBase)) {
                        bookEpisodeDownload.registerListener(bookDownloadListener);
                    }
                }
            }
        }

    }

    /**
     * Book-level variant: the listener goes on every BookDownload of the book. Each queued request
     * is its own BookDownload, so a book with several queued episodes receives it on each of them.
     */
    public static void registerListener(BookDownloadListener bookDownloadListener, BookBase bookBase) {

        for (BookDownload bookDownload : downloadQueue) {
            if (bookDownload.equalsBookById(bookBase)) {
                bookDownload.registerListener(bookDownloadListener);
            }
        }

        for (BookDownload bookDownload : downloadingBooks) {
            if (bookDownload.equalsBookById(bookBase)) {
                bookDownload.registerListener(bookDownloadListener);
            }
        }

    }

    /**
     * Carries listeners over from a dequeued entry by re-registering each of them by book id and
     * episode, so they land on the entries now in the queue or downloadingBooks. Without this, a
     * listener attached while the request waited would miss its progress.
     */
    private static void registerListener(BookDownload bookDownload) {

        for (BookDownloadListener bookDownloadListener : bookDownload.getDownloadListenerList()) {
            registerListener(bookDownloadListener, bookDownload.getBookBase());
        }

        for (BookEpisodeDownload bookEpisodeDownload : bookDownload.getDownloadEpisodeList()) {
            for (BookDownloadListener bookDownloadListener : bookEpisodeDownload.getDownloadListenerList()) {
                registerListener(bookDownloadListener, bookDownload.getBookBase(), bookEpisodeDownload.getBookEpisodeBase());
            }
        }

    }

    /**
     * Mirror of the episode-level registerListener, removing the listener from every matching
     * episode in the queue and in the active list.
     */
    public static void removeListener(BookDownloadListener bookDownloadListener, BookBase bookBase, BookEpisodeBase bookEpisodeBase) {

        for (BookDownload bookDownload : downloadQueue) {
            if (bookDownload.equalsBookById(bookBase)) {
                for (BookEpisodeDownload bookEpisodeDownload : bookDownload.getDownloadEpisodeList()) {
                    if (bookEpisodeDownload.equalsEpisodeByName(bookEpisodeBase)) {
                        bookEpisodeDownload.removeListener(bookDownloadListener);
                    }
                }
            }
        }

        for (BookDownload bookDownload : downloadingBooks) {
            if (bookDownload.equalsBookById(bookBase)) {
                for (BookEpisodeDownload bookEpisodeDownload : bookDownload.getDownloadEpisodeList()) {
                    if (bookEpisodeDownload.equalsEpisodeByName(bookEpisodeBase)) {
                        bookEpisodeDownload.removeListener(bookDownloadListener);
                    }
                }
            }
        }

    }

    /**
     * Removes the listener from every BookDownload of the book in both collections.
     */
    public static void removeListener(BookDownloadListener bookDownloadListener, BookBase bookBase) {

        for (BookDownload bookDownload : downloadQueue) {
            if (bookDownload.equalsBookById(bookBase)) {
                bookDownload.removeListener(bookDownloadListener);
            }
        }

        for (BookDownload bookDownload : downloadingBooks) {
            if (bookDownload.equalsBookById(bookBase)) {
                bookDownload.removeListener(bookDownloadListener);
            }
        }

    }
    /**
     * Covers only downloadingBooks, so a listener still on queued entries stays there and is
     * carried over when they start.
     */
    @Deprecated
    public static void removeListener(BookDownloadListener bookDownloadListener) {
        for (BookDownload bookDownload : downloadingBooks) {
            bookDownload.removeListener(bookDownloadListener);
            for (BookEpisodeDownload bookEpisodeDownload : bookDownload.getDownloadEpisodeList()) {
                bookEpisodeDownload.removeListener(bookDownloadListener);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ****** Private Download ******
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void download(BookBase bookBase, BookEpisodeBase bookEpisodeBase) {

        // Refuses to start an episode that is already queued or downloading: DOWNLOADING falls
        // through to QUEUED's return, while NONE falls through to default and continues. When
        // called from downloadNext, the entry has already been taken off the queue.
        switch (getDownloadState(bookBase, bookEpisodeBase)) {
            case DOWNLOADING:
                Log.d(TAG, "download: flag-downloadState:   DOWNLOADING");
            case QUEUED:
                Log.d(TAG, "download: flag-downloadState:   QUEUED");
                return;
            case NONE:
                Log.d(TAG, "download: flag-downloadState:   NONE");
            default:
                break;
        }

        final File downloadDirectory = generateDownloadDirectory(context, bookBase, bookEpisodeBase);
        final String downloadFileName = generateDownloadFileName(bookBase, bookEpisodeBase);
        // Refuses the download if the book folder could not be made or the file name escapes it,
        // for example an episode named "../x"; reporting NONE lets updateInfo move on to the next
        // queued request.
        if (downloadDirectory == null || !isInsideDirectory(downloadDirectory, new File(downloadDirectory, downloadFileName))) {
            updateInfo(bookBase, bookEpisodeBase, BookDownloadState.NONE, PROGRESS_CANCEL);
            return;
        }
        File downloadFile = new File(downloadDirectory, downloadFileName);

        final String localFileAbsolutePath = downloadFile.getAbsolutePath();

        // Starts the transfer with low priority and maps each PRDownloader callback to updateInfo:
        // start or resume is DOWNLOADING with unknown progress, progress is its percentage,
        // completion is DOWNLOADING with 100, and cancel or error is NONE.
        int downloadId = PRDownloader.download(bookEpisodeBase.getFileLink(), downloadDirectory.getAbsolutePath(), downloadFileName)
                .setPriority(Priority.LOW)
                .build()
                .setOnStartOrResumeListener(() -> updateInfo(bookBase, bookEpisodeBase, BookDownloadState.DOWNLOADING, PROGRESS_UNKNOWN))
                .setOnCancelListener(() -> updateInfo(bookBase, bookEpisodeBase, BookDownloadState.NONE, PROGRESS_CANCEL))
                .setOnProgressListener(progress -> updateInfo(bookBase, bookEpisodeBase, BookDownloadState.DOWNLOADING, Utility.calculatePercentage(progress)))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        updateInfo(bookBase, bookEpisodeBase, BookDownloadState.DOWNLOADING, PROGRESS_COMPLETED);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // The logging is wrapped so that a failure while reading the error's
                        // details is reported and never prevents the NONE update below.
                        try {
                            Log.d(TAG, "onError: flag-isFromServer: " + error.isServerError());
                            Log.d(TAG, "onError: flag-isFromConnection: " + error.isConnectionError());
                            Log.d(TAG, "onError: flag-error:    ");
                            Log.d(TAG, "onError: flag-error:\n" + error.getServerErrorMessage());
                            error.getConnectionException().printStackTrace();
                            Log.d(TAG, "onError: flag-error-responseCode:\n" + error.getResponseCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorController.reportError2Firebase(e, context);
                        }
                        updateInfo(bookBase, bookEpisodeBase, BookDownloadState.NONE, PROGRESS_CANCEL);
                    }
                });

        // The entry is stored with the returned id and local path, which cancel needs for
        // PRDownloader.cancel and updateInfo needs for the offline record.
        insertBookEpisodeDownload(bookBase, bookEpisodeBase, downloadId, localFileAbsolutePath);
    }

    private static String generateDownloadFileName(BookBase bookBase, BookEpisodeBase bookEpisodeBase) {
        // The file name is the episode name with .mp3 appended, so "Chapter 1" becomes "Chapter
        // 1.mp3"; the download step checks that it stays inside the book folder.
        return bookEpisodeBase.getName() + ".mp3";
    }

}
