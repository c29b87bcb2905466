/*
 * Keeps the finished-books list as one BookBase list saved with Paper under the key FinishedBooks
 * in the BooksBook store, which the other three database classes here also use under their own
 * keys. Each change reads the whole list through getAllBooks, edits it in memory and writes the
 * whole list back. The stored order is oldest first, while readers get it newest first.
 */
package com.raldebex.app.book.database;

import android.content.Context;

import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.controller.persist.PaperController;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class DBFinishedBooks {
	
	
	private static final String TAG = "DBFinishedBooks";
	
	private static final String BOOK_NAME = "BooksBook";
	private static final String PAPER_NAME = "FinishedBooks";
	
	private static void initialize(Context context) {
		PaperController.initializePaper(context);
	}
	
	public static List<BookBase> getAllBooks(Context context) {
    	try {
    		initialize(context);
    		// A missing key reads as null; it is seeded with an empty list so later reads find a
    		// stored list.
    		List<BookBase> books = Paper.book(BOOK_NAME).read(PAPER_NAME, null);
    		if (books == null) {
    			Paper.book(BOOK_NAME).write(PAPER_NAME, new ArrayList<BookBase>());
    			return new ArrayList<>();
    		}
    		else {
    			// New books are appended at the end of the stored list, so reversing puts the
    			// newest first; stored [A, B, C] comes back as [C, B, A].
    			Collections.reverse(books);
    			return books.stream().map(b -> {
    				if (b.getEpisodeList() == null)
    					return b;
    				// Books without an episode list pass through unchanged; the others have each
    				// episode's playable URL removed before being returned.
    				return b.setEpisodeList(b.getEpisodeList().stream().map(e -> e.removePlayableUrl()).collect(Collectors.toList()));
    			}).collect(Collectors.toList());
    		}
		}
    	catch (Exception e) {
			// Any failure in the read is printed, reported to Firebase and turned into an empty
			// list.
			e.printStackTrace();
			ErrorController.reportError2Firebase(e, context);
			return new ArrayList<>();
		}
	}
	
	public static void addBook(Context context, BookBase book) {
		initialize(context);
		List<BookBase> bookList = getAllBooks(context);
		// Undoes the reversal from getAllBooks so the new book lands at the end of the stored
		// order and shows first on the next read.
		Collections.reverse(bookList);
		for (BookBase b : bookList)
			if (book.equalsById(b))
				return;
		bookList.add(book);
		Paper.book(BOOK_NAME).write(PAPER_NAME, bookList);
	}
	
	public static void removeBook(Context context, BookBase book) {
		initialize(context);
		List<BookBase> bookList = getAllBooks(context);
		Collections.reverse(bookList);
		for (int i = 0; i < bookList.size(); i++)
			if (bookList.get(i).equalsById(book))  {
				bookList.remove(i);
				break;
			}
		// Runs even when no id matched, writing the list back with its order and contents
		// unchanged.
		Paper.book(BOOK_NAME).write(PAPER_NAME, bookList);
	}
	
	public static void clearAll(Context context) {
		initialize(context);
		Paper.book(BOOK_NAME).delete(PAPER_NAME);
	}
	
	public static boolean doesBookExist(Context context, BookBase book) {
		initialize(context);
		for (BookBase b : getAllBooks(context))
			if (book.equalsById(b))
				return true;
		return false;
	}
	
}
