/*
 * Keeps a listener's playback and completion records in step with the local book databases, and
 * fetches book and author details from the books API. Playback position is read from and written
 * to DBOngoingBooks. Completing an episode moves it into the finished databases, and possibly the
 * whole book too. Network lookups return directly, through OkHttp callbacks posted to the main
 * looper, or through one TextAPICache per followed author. Every method is static and the class
 * holds no state besides its log tag.
 */
package com.raldebex.app.book.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.book.database.DBFinishedBooks;
import com.raldebex.app.book.database.DBFinishedEpisodes;
import com.raldebex.app.book.database.DBFollowedAuthors;
import com.raldebex.app.book.database.DBOngoingBooks;
import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.book.objects.ongoing.BookOngoing;
import com.raldebex.app.book.objects.ongoing.BookOngoingEpisode;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class BookController {

    private static final String TAG = BookController.class.getSimpleName();

    /**
     * Returns the episode to start and the position to resume at. It starts from the book's first
     * episode with time -1, meaning no saved position. Only when the book is in the ongoing
     * database and its record has at least one ongoing episode does it switch to the first of
     * those and its stored time, cast to int. Any exception, such as from reading the first
     * episode, is logged and reported and null is returned, so callers must handle a null pair.
     */
    public static Pair<BookEpisodeBase, Integer> chooseOngoingOrDefault(final Context context, final BookBase bookBase) {
        try {
            BookEpisodeBase chosenEpisode = bookBase.getEpisodeList().get(0);
            int time = -1;

            if (bookBase.isInOngoingBooks(context)) {
                final BookOngoing bookOngoingForBookBase = DBOngoingBooks.getBookOngoingForBookBase(context, bookBase);
                if (
                        bookOngoingForBookBase != null &&
                        bookOngoingForBookBase.getOngoingEpisodeList() != null &&
                        bookOngoingForBookBase.getOngoingEpisodeList().size() > 0
                ) {
                    chosenEpisode = bookOngoingForBookBase.getOngoingEpisodeList().get(0).getEpisode();
                    time = (int) bookOngoingForBookBase.getOngoingEpisodeList().get(0).getTime();
                }
            }

            return new Pair<>(chosenEpisode, time);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorController.reportError2Firebase(e, context);
        }
        return null;
    }

    /**
     * Looks up the saved position of one given episode rather than choosing an episode. Unlike the
     * overload above it falls back to 0, not -1, when the book has no ongoing record or that
     * episode has none. Any exception also leaves 0.
     */
    public static int chooseOngoingOrDefault(Context context, BookBase bookBase, BookEpisodeBase bookEpisodeBase) {
        int time = 0;
        try {
            BookOngoing bookOngoingForBookBase = DBOngoingBooks.getBookOngoingForBookBase(context, bookBase);
            if (bookOngoingForBookBase != null) {
                BookOngoingEpisode ongoingEpisodeForEpisode = bookOngoingForBookBase.getOngoingEpisodeForEpisode(bookEpisodeBase);
                if (ongoingEpisodeForEpisode != null) {
                    time = (int) ongoingEpisodeForEpisode.getTime();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Saves the episode's resume point as the current position of BookPlayerController.Player, so
     * it has to be called while that player still holds this episode's position.
     */
    public static void bookPaused(Context context, BookBase bookBase, BookEpisodeBase bookEpisodeBase) {
        Log.d(TAG, "bookPaused: flag-00");
        DBOngoingBooks.addOrReplaceOngoingEpisode(context, bookBase, bookEpisodeBase, BookPlayerController.Player.getCurrentPosition());
    }

    /**
     * Moves a finished episode out of the ongoing database into the finished episodes database,
     * then checks whether the whole book is now finished. The add must come before the check,
     * since the check reads the finished episodes just written.
     */
    public static void bookEpisodeCompleted(Context context, BookBase bookBase, BookEpisodeBase bookEpisodeBase) {

        Log.d(TAG, "bookEpisodeCompleted: flag-00");
        DBOngoingBooks.removeBookEpisodeForBookIfExists(context, bookBase, bookEpisodeBase);

        Log.d(TAG, "bookEpisodeCompleted: flag-01");
        DBFinishedEpisodes.addBookEpisode(context, bookBase, bookEpisodeBase);

        Log.d(TAG, "bookEpisodeCompleted: flag-02");
        // When the book is totally completed the per-episode records are no longer needed: the
        // book is dropped from ongoing and finished episodes and recorded once in finished books.
        if (DBFinishedEpisodes.doesBookExistAndIsTotallyCompleted(context, bookBase)) {
            Log.d(TAG, "bookEpisodeCompleted: flag-03");
            DBOngoingBooks.removeBookIfExists(context, bookBase);
            DBFinishedEpisodes.removeBook(context, bookBase);
            DBFinishedBooks.addBook(context, bookBase);
        }

    }

    /**
     * Collects the first book of each followed author. One TextAPICache request is started per
     * author, and each callback, success or error, appends exactly one entry (a book or null) to
     * the shared result list. When the list size reaches the author count the nulls are stripped
     * and the listener fires. Books therefore arrive in callback order, not author order, and
     * authors without books are absent. With no followed authors the listener is called at once
     * with an empty list.
     */
    public static void getLatestFromFollowedArtists(Context context, BookListResultListener listResultListener) {
        try {
            final List<BookAuthorBase> bookAuthorBaseList = DBFollowedAuthors.getAllAuthors(context);
            final List<BookBase> result = new ArrayList<>();
            if (bookAuthorBaseList.isEmpty()) {
                if (listResultListener != null) listResultListener.onBookListResult(result);
                return;
            }
            for (BookAuthorBase bookAuthorBase : bookAuthorBaseList) {
                TextAPICache textAPICache = new TextAPICache(context, new TextAPICacheListener() {
                    @Override
                    public void onCacheLoaded(String url, String cacheName, String cache) {
                        BookAuthorBase bookAuthorBaseFromInternet = GsonManager.gsonDefault.fromJson(cache, BookAuthorBase.class);

                        // A missing or empty book list still adds a null so that this author
                        // counts toward the total that triggers the listener.
                        if (bookAuthorBaseFromInternet == null || bookAuthorBaseFromInternet.getBookList() == null || bookAuthorBaseFromInternet.getBookList().size() == 0) {
                            result.add(null);
                        } else {
                            final BookBase bookBase = bookAuthorBaseFromInternet.getBookList().get(0);
                            result.add(bookBase);
                        }

                        if (result.size() == bookAuthorBaseList.size()) {
                            Utility.removeNulls(result);
                            if (listResultListener != null) listResultListener.onBookListResult(result);
                        }
                    }

                    @Override
                    public void onCacheError(String url, String cacheName, Exception e) {
                        // Errors also add a null; without it the size would never reach the author
                        // count and the listener would never be called.
                        result.add(null);

                        if (result.size() == bookAuthorBaseList.size()) {
                            Utility.removeNulls(result);
                            if (listResultListener != null) listResultListener.onBookListResult(result);
                        }
                    }
                }, TextAPICacheMode.MOST_OFFLINE_MODE);

                String apiUrl = ApiRaldebex.BooksApi.URLGenerator.getAuthorById(bookAuthorBase.getId());

                textAPICache.get(apiUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the full record of a book by its id asynchronously with OkHttp and passes it, or
     * null, to the listener on the main looper. A null URL, or an exception while building the
     * call, makes the listener run directly on the calling thread instead. An empty body, a parse
     * failure or a network failure each give null.
     */
    public static void getCompletedBook(Context context, BookBase bookBase, BookCompletedListener listener) {
        try {
            String apiUrl = ApiRaldebex.BooksApi.URLGenerator.getBookById(bookBase.getId());
            if (apiUrl == null) {
                if (listener != null) listener.onBookCompleted(null);
                return;
            }

            Log.d(TAG, "getCompletedBook: flag-url:\n" + apiUrl);

            Request request = new Request.Builder().url(apiUrl).build();

            NVOkHttpClient nvOkHttpClient = new NVOkHttpClient();
            nvOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override public void onResponse(Call call, Response response) throws IOException {
                    try {
                        final String body = response.body().string();
                        if (TextUtils.isEmpty(body)) {
                            ExecutorUtils.runOnMainLooper(() -> listener.onBookCompleted(null));
                            return;
                        }

                        final BookBase bookBase = BookBase.getFromJson(body);

                        ExecutorUtils.runOnMainLooper(() -> listener.onBookCompleted(bookBase));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) ExecutorUtils.runOnMainLooper(() -> listener.onBookCompleted(null));
                    }
                }

                @Override public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    if (listener != null) ExecutorUtils.runOnMainLooper(() -> listener.onBookCompleted(null));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onBookCompleted(null);
        }
    }

    /**
     * Blocking form of getCompletedBook: the caller waits for ApiRaldebex.Tools.getHttpJSON and
     * gets the parsed book, or null when the URL can't be built, the body is empty or anything
     * throws.
     */
    public static BookBase getCompleteBook(Context context, BookBase bookBase) {
        try {
            String apiUrl = ApiRaldebex.BooksApi.URLGenerator.getBookById(bookBase.getId());
            if (apiUrl == null) return null;

            Log.d(TAG, "getCompletedBook: flag-url:\n" + apiUrl);

            String result = ApiRaldebex.Tools.getHttpJSON(apiUrl);
            if (TextUtils.isEmpty(result)) return null;

            final BookBase bookBaseCompleted = BookBase.getFromJson(result);
            return bookBaseCompleted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ****** Calculations ******
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static long getTotalRemainedFromBook(Context context, BookBase bookBase) {
        return -1L;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ****** Listeners ******
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public interface BookListResultListener {
        /**
         * Receives the collected books, with nulls removed; the list may be empty.
         */
        void onBookListResult(List<BookBase> bookBaseList);
    }

    public interface BookCompletedListener {
        /**
         * Receives the full book, or null on any failure.
         */
        void onBookCompleted(BookBase bookBaseCompleted);
    }

}
