/*
 * Keeps the ten most recent book search terms in a Paper book, with the newest term at the end of
 * the list. Adding a term first removes any entries that match it while ignoring case, then
 * appends it trimmed and drops the oldest entry once the list grows past the limit.
 */
package com.raldebex.app.book.controller;

import android.content.Context;

import com.raldebex.app.controller.persist.PaperController;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class BookSearchHistoryController {

    private static final String PAPER_NAME = "SEARCH_HISTORY";
    private static final String BOOK_NAME = "BooksBook";

    private static final int MAX_HISTORY_SIZE = 10;


    private static void initializePaper(Context context) {
        PaperController.initializePaper(context);
    }

    public static void addNewHistory(Context context, String history) {
        initializePaper(context);

        List<String> histories = getAllHistory(context);

        // Comparison is against the trimmed input and ignores case, so "Tolstoy " replaces an
        // older "tolstoy".
        for (int i=0; i<histories.size(); ++i) {
            if (histories.get(i).equalsIgnoreCase(history.trim())) {
                histories.remove(histories.get(i));
            }
        }

        // Flow to the end
        histories.add(history.trim());

        // An eleventh entry pushes out index 0, which is the oldest term.
        if (histories.size() > MAX_HISTORY_SIZE) {
            histories.remove(0);
        }

        Paper.book(BOOK_NAME).write(PAPER_NAME, histories);
    }

    public static List<String> getAllHistory(Context context) {
        initializePaper(context);

        // An empty list is returned when nothing has been stored yet.
        return Paper.book(BOOK_NAME).read(PAPER_NAME, new ArrayList<String>());
    }

    public static void clearAllHistories(Context context) {
        initializePaper(context);

        Paper.book(BOOK_NAME).delete(PAPER_NAME);
    }

    public static void deleteHistory(Context context, String text) {
        initializePaper(context);

        List<String> histories = getAllHistory(context);
        if (histories == null) {
            return;
        }

        // Removes only the first case-insensitive match and stops right away, since the loop walks
        // the list it has just changed.
        for (String history : histories) {
            if (history.equalsIgnoreCase(text)) {
                histories.remove(history);
                break;
            }
        }

        Paper.book(BOOK_NAME).write(PAPER_NAME, histories);
    }

}
