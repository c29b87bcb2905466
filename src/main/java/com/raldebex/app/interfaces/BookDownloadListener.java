/*
 * Reports download-state changes with an int progress, separately for a whole book and for one
 * episode, which also receives its book.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.enums.BookDownloadState;

//    --------------------->>>  DELEGATE  <<<---------------------
public interface BookDownloadListener {
    void onBookBaseDownloadStateChanged(BookBase book, BookDownloadState state, int progress);
    void onBookEpisodeDownloadStateChanged(BookBase book, BookEpisodeBase episode, BookDownloadState state, int progress);
}
