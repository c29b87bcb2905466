/*
 * Keeps a list of recent search strings, oldest first, in a Paper book under one key. Each public
 * method first has PaperController initialize Paper, then reads the whole list, changes it in
 * memory and writes it back; clearing deletes the key instead.
 */
package com.raldebex.app.controller.persist;

import android.content.Context;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryController {

    private final static String PAPER_NAME = "SEARCH_HISTORY";

    private final static String BOOK_NAME = "SEARCH_BOOK";

    /**
     * When an add brings the list to eleven entries, the oldest one at index 0 is dropped, leaving
     * ten.
     */
    private final static int MAX_HISTORY_SIZE = 10;

    private static void initializePaper(Context context) {
        PaperController.initializePaper(context);
    }

    /**
     * add new search
     *
     * @param context  the Context
     * @param searchKey search text
     */
    public static void addNewHistory(Context context, String searchKey) {
        initializePaper(context);

        List<String> searchHistory = getAllHistory(context);
        for (int i = 0; i < searchHistory.size(); i++) {
            // Matching ignores case and the new key's surrounding spaces, so searching " Rock"
            // after "rock" removes the old entry, and the trimmed text is then appended as the
            // newest.
            if (searchHistory.get(i).equalsIgnoreCase(searchKey.trim())) {
                searchHistory.remove(searchHistory.get(i));
            }
        }

        searchHistory.add(searchKey.trim()); // add search

        if (searchHistory.size() > MAX_HISTORY_SIZE) // restrict size
            searchHistory.remove(0);

        Paper.book(BOOK_NAME).write(PAPER_NAME, searchHistory);
    }

    /**
     * @param context the Context
     * @return search histories
     */
    public static List<String> getAllHistory(Context context) {
        try {
            initializePaper(context);
            List<String> stringList = Paper.book(BOOK_NAME).read(PAPER_NAME);
            // Paper returns null when nothing is stored under the key; an empty mutable list is
            // returned instead so callers can add to it.
            if (stringList == null)
                stringList = new ArrayList<>();
            return stringList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static void clearAllHistories(Context context) {
        initializePaper(context);
        Paper.book(BOOK_NAME).delete(PAPER_NAME);
    }

    /**
     * @param context the Context.
     * @param search  search text selected to delete.
     */
    public static void deleteHistory(Context context, String search) {
        initializePaper(context);
        List<String> searchHistory = getAllHistory(context);

        if (searchHistory == null)
            return;

        for (String keyword : searchHistory) {
            // Only the first case-insensitive match is removed, and the search text is compared
            // without trimming.
            if (keyword.equalsIgnoreCase(search)) {
                searchHistory.remove(keyword); // remove single history
                break; // stop iterating once the list has been modified
            }
        }

        Paper.book(BOOK_NAME).write(PAPER_NAME, searchHistory); // update book
    }
}
