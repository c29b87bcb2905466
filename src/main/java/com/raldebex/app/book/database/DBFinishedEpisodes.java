/*
 * Records which episodes of each book were finished. They are stored as BookBase copies whose
 * episode lists hold only the finished episodes, under the key FinishedEpisodes in the BooksBook
 * Paper store. addBookEpisode grows these lists one episode at a time.
 * doesBookExistAndIsTotallyCompleted compares a book's full episode list against its stored copy
 * to decide whether every episode is done. Unlike the finished-books list, reads keep the stored
 * order and failures are only printed.
 */
package com.raldebex.app.book.database;

import android.content.Context;

import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.controller.persist.PaperController;

import io.paperdb.Paper;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DBFinishedEpisodes {
	
	
	private static final String TAG = DBFinishedBooks.class.getSimpleName();
	
	private static final String BOOK_NAME = "BooksBook";
	private static final String PAPER_NAME = "FinishedEpisodes";
	
	private static void initialize(Context context) {
		PaperController.initializePaper(context);
	}
	
	public static List<BookBase> getAllBooks(Context context) {
    	try {
    		initialize(context);
    		List<BookBase> books = Paper.book(BOOK_NAME).read(PAPER_NAME, null);
    		if (books == null) {
    			Paper.book(BOOK_NAME).write(PAPER_NAME, new ArrayList<BookBase>());
    			return new ArrayList<>();
    		}
    		else {
    			// Playable URLs are stripped from every episode of every book on the way out.
    			return books.stream().map(b -> b.removeAllPlayableUrlsOfEpisodes()).collect(Collectors.toList());
    		}
		}
    	catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}
	
	public static void addBookEpisode(Context context, BookBase book, BookEpisodeBase episode) {
		List<BookBase> bookList = getAllBooks(context);
		for (BookBase b : bookList)
			if (b.equalsById(book)) {
				for (BookEpisodeBase e : b.getEpisodeList()) {
					// Episodes match by name, so finishing the same episode twice stores it only
					// once.
					if (e.equalsByName(episode))
						return;
				}
				b.getEpisodeList().add(episode);
				Paper.book(BOOK_NAME).write(PAPER_NAME, bookList);
				return;
			}
		// A book seen here for the first time is stored as a clone whose episode list is replaced
		// by a new list holding just this episode.
		BookBase book2add = book.clone();
		List<BookEpisodeBase> list = new ArrayList<>();
		list.add(episode);
		book2add.setEpisodeList(list);
		bookList.add(book2add);
		Paper.book(BOOK_NAME).write(PAPER_NAME, bookList);
	}
	
	public static void clearAll(Context context) {
		initialize(context);
		Paper.book(BOOK_NAME).delete(PAPER_NAME);
	}
	
	public static boolean doesBookExistAndIsTotallyCompleted(Context context, BookBase book) {
		Log.d(TAG, "doesBookExistAndIsTotallyCompleted: flag-00");
		for (BookBase b : getAllBooks(context)) {
			Log.d(TAG, "doesBookExistAndIsTotallyCompleted: flag-01");
			if (b.equalsById(book)) {
				Log.d(TAG, "doesBookExistAndIsTotallyCompleted: flag-02");
				// Compares the caller's book, which should carry its full episode list, against
				// the finished episodes stored for it; 5 episodes against 4 finished gives false
				// at the size check.
				return doesContainEachOther(book.getEpisodeList(), b.getEpisodeList());
			}
		}
		return false;
	}
	
	private static boolean doesContainEachOther(List<BookEpisodeBase> list1, List<BookEpisodeBase> list2) {
		// Equal sizes together with every list1 episode being found in list2 serve as the two-way
		// check; containment is tested only from list1 into list2.
		if (list1.size() != list2.size())
			return false;
		for (BookEpisodeBase e : list1) {
			if (!BookEpisodeBase.contains(list2, e))
				return false;
		}
		return true;
	}
	
	public static void removeBook(Context context, BookBase book) {
		List<BookBase> bookList = getAllBooks(context);
		for (int i = 0; i < bookList.size(); i++)
			if (bookList.get(i).equalsById(book))  {
				bookList.remove(i);
				// Storage is rewritten only when a book with that id was found.
				Paper.book(BOOK_NAME).write(PAPER_NAME, bookList);
				return;
			}
	}
	
}
