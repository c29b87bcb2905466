package com.raldebex.app.book.database;

import android.content.Context;

import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.controller.persist.PaperController;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The stored list is oldest first, because new subscriptions are appended. getAllBooks hands it
 * out reversed, newest first. Every method that writes reverses it back first; dropping one of
 * those reverses would flip the stored order on each save.
 */
public class DBSubscribedBooks {
    private final static String TAG = "DBSubscribedBooks";
    private final static String BOOK_NAME = "BooksBook";
    private final static String PAPER_NAME = "SubscribedBooks";

    /**
     * This flag is process-wide and not saved. It starts true on each launch, and only
     * toggleToSubscription sets it to true; addBook and removeBook do not.
     */
    private static boolean shouldUpdateSubscribedBooks = true;

    private static void initialize(Context context) {
        PaperController.initializePaper(context);
    }


    /**
     * A missing key is stored as an empty list. A read failure gives an empty list and is not
     * reported.
     */
    public static List<BookBase> getAllBooks(Context context) {
        try {
            initialize(context);
            List<BookBase> myBooks = Paper.book(BOOK_NAME).read(PAPER_NAME);
            if (myBooks == null) {
                List<BookBase> list = new ArrayList<>();
                Paper.book(BOOK_NAME).write(PAPER_NAME, list);
                return list;
            } else {
                Collections.reverse(myBooks);
                return myBooks.stream().map(o -> o.removeAllPlayableUrlsOfEpisodes()).collect(Collectors.toList());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static void addBook(Context context, BookBase newBook) {
        initialize(context);
        List<BookBase> myBooks = getAllBooks(context);
        // This restores the stored order, so the new book lands at the end and shows first after
        // the next read.
        Collections.reverse(myBooks);
        for (BookBase book : myBooks) {
            if (newBook.equalsById(book)) {
                return;
            }
        }
        myBooks.add(newBook);
        Paper.book(BOOK_NAME).write(PAPER_NAME, myBooks);
    }

    public static void removeBook(Context context, BookBase removeBook) {
        initialize(context);
        List<BookBase> myBooks = getAllBooks(context);
        Collections.reverse(myBooks);

        for (int i = 0; i < myBooks.size(); i++) {
            if (myBooks.get(i).equalsById(removeBook)) {
                myBooks.remove(i);
                break;
            }
        }
        Paper.book(BOOK_NAME).write(PAPER_NAME, myBooks);
    }

    public static boolean doesBookExist(Context context, BookBase bookBase) {
        List<BookBase> myBooks = getAllBooks(context);
        for (BookBase book : myBooks) {
            if (bookBase.equalsById(book)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true when subscribed and false when removed. The finally block raises the flag even
     * when the read or the write throws.
     */
    public static boolean toggleToSubscription(Context context, BookBase bookBase) {
        try {
            List<BookBase> myBooks = getAllBooks(context);
            Collections.reverse(myBooks);
            for (BookBase book : myBooks) {
                if (bookBase.equalsById(book)) {
                    // Removing inside the loop works only because the method returns right after.
                    myBooks.remove(book);
                    Paper.book(BOOK_NAME).write(PAPER_NAME, myBooks);
                    return false;
                }
            }
            myBooks.add(bookBase);
            Paper.book(BOOK_NAME).write(PAPER_NAME, myBooks);
            return true;
        } finally {
            DBSubscribedBooks.setShouldUpdateSubscribedBooks(true);
        }
    }

    public static void clearAll(Context context) {
        initialize(context);
        Paper.book(BOOK_NAME).delete(PAPER_NAME);
    }

    public static boolean isShouldUpdateSubscribedBooks() {
        return shouldUpdateSubscribedBooks;
    }

    public static void setShouldUpdateSubscribedBooks(boolean shouldUpdateSubscribedBooks) {
        DBSubscribedBooks.shouldUpdateSubscribedBooks = shouldUpdateSubscribedBooks;
    }
}
