/*
 * Tracks the download of one book as a list of pending episode downloads and turns per-episode
 * updates into book-level progress for listeners. onBookEpisodeDownloadStateChanged passes each
 * update to the matching episode. It drops that episode once it reaches 100 percent or returns to
 * NONE, then measures progress as the share of episodes removed from the count fixed at
 * construction. Listeners are compared by reference.
 */
package com.raldebex.app.book.objects.download;

import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.enums.BookDownloadState;
import com.raldebex.app.interfaces.BookDownloadListener;

import java.util.ArrayList;
import java.util.List;

public class BookDownload {
    private BookDownloadState bookDownloadState = BookDownloadState.NONE;
    private List<BookDownloadListener> downloadListenerList = new ArrayList<>();
    private List<BookEpisodeDownload> downloadEpisodeList;

    private BookBase bookBase;

    /**
     * totalBooks is fixed from the initial list size, and the list must be non-null. Later
     * removals shrink the list but not the total, which is what progress is measured against.
     */
    public BookDownload(BookBase bookBase, List<BookEpisodeDownload> episodeDownloadList) {
        this.bookBase = bookBase;
        this.downloadEpisodeList = episodeDownloadList;
        this.totalBooks = episodeDownloadList.size();
    }

    /**
     * Returns the path of the first episode whose name matches, or null when none does, including
     * after that episode has finished and been removed.
     */
    public String getLocalFileAbsolutePathForEpisode(BookEpisodeBase bookEpisodeBase) {
        for (BookEpisodeDownload bed : downloadEpisodeList)
            if (bed.equalsEpisodeByName(bookEpisodeBase))
                return bed.getLocalFileAbsolutePath();

        return null;
    }

    public BookEpisodeDownload onBookEpisodeDownloadStateChanged(
            BookEpisodeBase bookEpisodeBase,
            BookDownloadState bookDownloadState,
            int bookDownloadProgress) {
        // The episode handles the update first, so at 100 or NONE it clears its own listeners
        // before it is dropped here.
        for (BookEpisodeDownload ed : downloadEpisodeList)
            if (ed.equalsEpisodeByName(bookEpisodeBase))
                ed.onBookEpisodeDownloadStateChanged(bookBase, bookDownloadState, bookDownloadProgress);

        // Other states and partial progress reach only the episode; book progress is not
        // recomputed and null is returned.
        switch (bookDownloadState) {
            case DOWNLOADING:
                // -1 means the progress is unknown
                if (bookDownloadProgress != -1) {
                    if (bookDownloadProgress == 100) {
                        // Returns the finished episode, or null if no pending one matched;
                        // progress is recomputed either way.
                        BookEpisodeDownload bookEpisodeDownload = removeBookEpisodeDownload(bookEpisodeBase);
                        updateProgress();
                        return bookEpisodeDownload;
                    }
                }
                break;
            case NONE:
                removeBookEpisodeDownload(bookEpisodeBase);
                updateProgress();
                break;
        }

        return null;
    }

    private void updateProgress() {
        try {
            if (totalBooks == 0)
                return;

            // Example: with 4 episodes and 1 still pending, (4 - 1) * 100 / 4 gives 75.
            int percentile = (int) ((totalBooks - downloadEpisodeList.size()) * 100f / totalBooks);

            // At 100 percent listeners see NONE, meaning the book is idle. A negative value, which
            // needs more entries than the original total, also maps to NONE.
            BookDownloadState bookDownloadState = percentile == 100 ? BookDownloadState.NONE :
                    (percentile < 0 ? BookDownloadState.NONE : BookDownloadState.DOWNLOADING);

            // A listener that throws ends the loop, so later listeners miss this update; the
            // exception is printed, not rethrown.
            for (BookDownloadListener bookDownloadListener : downloadListenerList) {
                if (bookDownloadListener != null)
                    bookDownloadListener.onBookBaseDownloadStateChanged(bookBase, bookDownloadState, percentile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the first episode whose name matches, and returns it or null.
     */
    private BookEpisodeDownload removeBookEpisodeDownload(BookEpisodeBase bookEpisodeBase) {
        for (int i = 0; i < downloadEpisodeList.size(); i++)
            if (downloadEpisodeList.get(i).equalsEpisodeByName(bookEpisodeBase))
                return downloadEpisodeList.remove(i);

        return null;
    }

    public BookBase getBookBase() {
        return bookBase;
    }

    public BookDownload setBookBase(BookBase bookBase) {
        this.bookBase = bookBase;
        return this;
    }

    public List<BookDownloadListener> getDownloadListenerList() {
        return downloadListenerList;
    }

    public BookDownload setDownloadListenerList(List<BookDownloadListener> downloadListenerList) {
        this.downloadListenerList = downloadListenerList;
        return this;
    }

    private final int progress = -1;
    private final int totalBooks;

    public int getProgress() {
        return progress;
    }

    public List<BookEpisodeDownload> getDownloadEpisodeList() {
        return downloadEpisodeList;
    }

    public BookDownload setDownloadEpisodeList(List<BookEpisodeDownload> downloadEpisodeList) {
        this.downloadEpisodeList = downloadEpisodeList;
        return this;
    }

    /**
     * Reference equality keeps the same object from being added twice. Null entries may be added
     * but are skipped when notifying.
     */
    public void registerListener(BookDownloadListener listener) {
        if (doesListenerExist(listener))
            return;

        downloadListenerList.add(listener);
    }

    public void removeListener(BookDownloadListener listener) {
        for (int i = 0; i < downloadListenerList.size(); i++)
            if (downloadListenerList.get(i) == listener) {
                downloadListenerList.remove(i);
                return;
            }
    }

    public boolean doesListenerExist(BookDownloadListener listener) {
        for (int i = 0; i < downloadListenerList.size(); i++)
            if (downloadListenerList.get(i) == listener)
                return true;

        return false;
    }

    /**
     * Returns false when no book is set; otherwise the book itself decides whether the ids match.
     */
    public boolean equalsBookById(BookBase bookBase) {
        if (this.getBookBase() == null)
            return false;
        return this.getBookBase().equalsById(bookBase);
    }

    public BookDownloadState getBookDownloadState() {
        return bookDownloadState;
    }

    public BookDownload setBookDownloadState(BookDownloadState bookDownloadState) {
        this.bookDownloadState = bookDownloadState;
        return this;
    }
}
