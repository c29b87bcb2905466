/*
 * Holds the download status of one episode: download id, local file path, progress, state, and
 * listeners told of each change. onBookEpisodeDownloadStateChanged notifies listeners with the
 * incoming values, records the state and, for DOWNLOADING with a known value, the progress. At 100
 * percent or NONE it clears the listeners, so later updates reach nobody.
 */
package com.raldebex.app.book.objects.download;

import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.enums.BookDownloadState;
import com.raldebex.app.interfaces.BookDownloadListener;

import java.util.ArrayList;
import java.util.List;

public class BookEpisodeDownload {
    private BookEpisodeBase bookEpisodeBase;
    /**
     * -1 marks progress as unknown until a known DOWNLOADING value arrives; the state starts as
     * QUEUED.
     */
    private int progress = -1;
    private int downloadId;
    private BookDownloadState bookDownloadState = BookDownloadState.QUEUED;
    private String localFileAbsolutePath;
    private List<BookDownloadListener> downloadListenerList = new ArrayList<>();

    /**
     * Leaves downloadId at 0 and the local path null until they are set.
     */
    public BookEpisodeDownload(BookEpisodeBase bookEpisodeBase) {
        this.bookEpisodeBase = bookEpisodeBase;
    }

    public BookEpisodeDownload(BookEpisodeBase bookEpisodeBase, int downloadId, String localFileAbsolutePath) {
        this.bookEpisodeBase = bookEpisodeBase;
        this.downloadId = downloadId;
        this.localFileAbsolutePath = localFileAbsolutePath;
    }

    public BookEpisodeBase getBookEpisodeBase() {
        return bookEpisodeBase;
    }

    public BookEpisodeDownload setBookEpisodeBase(BookEpisodeBase bookEpisodeBase) {
        this.bookEpisodeBase = bookEpisodeBase;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public BookEpisodeDownload setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public BookEpisodeDownload setDownloadId(int downloadId) {
        this.downloadId = downloadId;
        return this;
    }

    public String getLocalFileAbsolutePath() {
        return localFileAbsolutePath;
    }

    public BookEpisodeDownload setLocalFileAbsolutePath(String localFileAbsolutePath) {
        this.localFileAbsolutePath = localFileAbsolutePath;
        return this;
    }

    /**
     * Listeners are compared by reference, so the same object is added only once.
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

    /**
     * Reached only at 100 percent or NONE, after the listeners have already heard that final
     * update.
     */
    private void removeListeners() {
            downloadListenerList.clear();
    }

    public boolean doesListenerExist(BookDownloadListener listener) {
        for (int i = 0; i < downloadListenerList.size(); i++)
            if (downloadListenerList.get(i) == listener)
                return true;

        return false;
    }

    /**
     * Returns false when no episode is set. Otherwise the episode matches by name, which is how
     * BookDownload finds this entry.
     */
    public boolean equalsEpisodeByName(BookEpisodeBase bookEpisodeBase) {
        if (this.getBookEpisodeBase() == null)
            return false;
        return this.getBookEpisodeBase().equalsByName(bookEpisodeBase);
    }

    public BookDownloadState getBookDownloadState() {
        return bookDownloadState;
    }

    public BookEpisodeDownload setBookDownloadState(BookDownloadState bookDownloadState) {
        this.bookDownloadState = bookDownloadState;
        return this;
    }

    public List<BookDownloadListener> getDownloadListenerList() {
        return downloadListenerList;
    }

    public BookEpisodeDownload setDownloadListenerList(List<BookDownloadListener> downloadListenerList) {
        this.downloadListenerList = downloadListenerList;
        return this;
    }

    public BookEpisodeDownload onBookEpisodeDownloadStateChanged(BookBase bookBase, BookDownloadState bookDownloadState, int bookDownloadProgress) {
        // Listeners are called before the state is stored, so getBookDownloadState still returns
        // the old state inside their callbacks.
        for (int i = 0; i < downloadListenerList.size(); i++)
            if (downloadListenerList.get(i) != null)
                downloadListenerList.get(i).onBookEpisodeDownloadStateChanged(bookBase, bookEpisodeBase, bookDownloadState, bookDownloadProgress);

        this.setBookDownloadState(bookDownloadState);

        switch (bookDownloadState) {
            case DOWNLOADING:
                // -1 means the progress is unknown
                if (bookDownloadProgress == -1)
                    return this;

                // At 100 the progress is stored and the listeners are dropped; below 100 only the
                // progress changes.
                if (bookDownloadProgress == 100) {
                    setProgress(bookDownloadProgress);
                    removeListeners();
                } else {
                    setProgress(bookDownloadProgress);
                }

                break;
            // NONE keeps the stored progress and drops the listeners. States other than
            // DOWNLOADING and NONE only record the state.
            case NONE:
                removeListeners();
                break;
        }

        return this;
    }
}
