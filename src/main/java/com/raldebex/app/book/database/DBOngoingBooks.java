/*
 * Tracks in-progress books as BookOngoing entries, each pairing a BookBase with BookOngoingEpisode
 * records that carry an episode and a time. They are stored under the key OngoingBooks in the
 * BooksBook Paper store. Every read goes through getAllBookOngoings, which returns the list newest
 * first with playable URLs removed. Writers reverse it back to stored order, change it and write
 * it all again. Writes that add, update or remove entries raise the static shouldRefresh flag,
 * which shouldRefresh() reports.
 */
package com.raldebex.app.book.database;

import android.content.Context;

import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.book.objects.ongoing.BookOngoing;
import com.raldebex.app.book.objects.ongoing.BookOngoingEpisode;
import com.raldebex.app.controller.persist.PaperController;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class DBOngoingBooks {
	
	
	
	/**
	 * Starts true, and this class only ever sets it to true, from the write paths other than
	 * clearAll; reading it through shouldRefresh() leaves it unchanged.
	 */
	private static boolean shouldRefresh = true;
	
	
	private static final String TAG = "DBOngoingBooks";
	
	private static final String BOOK_NAME = "BooksBook";
	private static final String PAPER_NAME = "OngoingBooks";
	
	private static void initialize(Context context) {
		PaperController.initializePaper(context);
	}
	
	public static List<BookOngoing> getAllBookOngoings(Context context) {
    	try {
    		initialize(context);
    		List<BookOngoing> books = Paper.book(BOOK_NAME).read(PAPER_NAME);
    		if (books == null) {
    			List<BookOngoing> booksList = new ArrayList<>();
    			Paper.book(BOOK_NAME).write(PAPER_NAME, booksList);
    			return booksList;
    		}
    		else {
    			// Entries are appended as books are first started, so reversing lists the most
    			// recently started book first.
    			Collections.reverse(books);
    			return books.stream().map(b -> b.removeAllPlayableUrlsOfBook()).collect(Collectors.toList());
    		}
		}
    	catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}
	
	public static List<BookBase> getAllBookBases(Context context) {
		List<BookOngoing> bookOngoings = getAllBookOngoings(context);
		List<BookBase> bookBases = new ArrayList<>();
		// Keeps the newest-first order returned by getAllBookOngoings.
		for (BookOngoing bookOngoing : bookOngoings)
			bookBases.add(bookOngoing.getBook());
		return bookBases;
	}
	
	public static void addOrReplaceOngoingEpisode(Context context, BookBase book, BookEpisodeBase episode, long time) {
		// Wraps the episode and its time into a BookOngoingEpisode and defers to the overload
		// below.
		addOrReplaceOngoingEpisode(context, book, new BookOngoingEpisode().setEpisode(episode).setTime(time));
	}
	
	public static void addOrReplaceOngoingEpisode(Context context, BookBase book, BookOngoingEpisode episode) {
		try {
			List<BookOngoing> bookOngoingList = getAllBookOngoings(context);
			// Undoes the read reversal so that a new book is appended at the end of the stored
			// order.
			Collections.reverse(bookOngoingList);
			for (BookOngoing b : bookOngoingList)
				if (b.getBook().equalsById(book)) {
					for (int i = 0; i < b.getOngoingEpisodeList().size(); i++)
						if (b.getOngoingEpisodeList().get(i).equalsByName(episode.getEpisode())) {
							b.getOngoingEpisodeList().get(i).setTime(episode.getTime());
							Paper.book(BOOK_NAME).write(PAPER_NAME, bookOngoingList);
							return;
						}
					// A new episode of a known book is added to that book's existing entry.
					b.addOngoingEpisode(episode);
					Paper.book(BOOK_NAME).write(PAPER_NAME, bookOngoingList);
					return;
				}
			
			// No entry matches this book's id yet, so one is created holding just this episode and
			// appended.
			BookOngoing ongoing = new BookOngoing()
					.setBook(book)
					.addOngoingEpisode(episode);
			
			bookOngoingList.add(ongoing);
			
			Paper.book(BOOK_NAME).write(PAPER_NAME, bookOngoingList);
		}
		finally {
			// Placed in finally so the flag is raised on every exit, including the early returns
			// and a thrown exception.
			setShouldRefreshActive();
		}
	}
	
	public static boolean doesOngoingExist(Context context, BookBase book) {
		List<BookOngoing> bookOngoingList = getAllBookOngoings(context);
		for (BookOngoing b : bookOngoingList)
			if (b.getBook().equalsById(book))
				return true;
		return false;
	}
	
	public static BookOngoing getBookOngoingForBookBase(Context context, BookBase book) {
		List<BookOngoing> bookOngoingList = getAllBookOngoings(context);
		for (BookOngoing b : bookOngoingList)
			if (b.getBook().equalsById(book))
				return b;
		// Null, rather than an empty entry, means there is no ongoing record for this book.
		return null;
	}
	
	public static List<BookOngoingEpisode> getAllBookOngoingEpisodesForBookBase(Context context, BookBase book) {
		List<BookOngoing> bookOngoingList = getAllBookOngoings(context);
		for (BookOngoing b : bookOngoingList)
			if (b.getBook().equalsById(book))
				return b.getOngoingEpisodeList();
		// Null here means the book has no entry, which differs from an existing entry with an
		// empty episode list.
		return null;
	}
	
	public static void removeBookEpisodeForBookIfExists(Context context, BookBase book, BookEpisodeBase episode) {
		List<BookOngoing> bookOngoingList = getAllBookOngoings(context);
		Collections.reverse(bookOngoingList);
		for (BookOngoing b : bookOngoingList)
			if (b.getBook().equalsById(book))
				for (BookOngoingEpisode e : b.getOngoingEpisodeList())
					if (e.equalsByName(episode)) {
						// Returning right after the removal keeps the for-each loop from advancing
						// its iterator over the changed list; nothing is written when no episode
						// matches.
						b.getOngoingEpisodeList().remove(e);
						Paper.book(BOOK_NAME).write(PAPER_NAME, bookOngoingList);
						setShouldRefreshActive();
						return;
					}
	}
	
	public static void removeBookIfExists(Context context, BookBase book) {
		List<BookOngoing> bookOngoingList = getAllBookOngoings(context);
		Collections.reverse(bookOngoingList);
		for (BookOngoing b : bookOngoingList)
			if (b.getBook().equalsById(book)) {
				// The entry is removed by object, and the immediate return stops iteration over
				// the changed list; no write happens without a match.
				bookOngoingList.remove(b);
				Paper.book(BOOK_NAME).write(PAPER_NAME, bookOngoingList);
				setShouldRefreshActive();
				return;
			}
	}
	
	public static void clearAll(Context context) {
		initialize(context);
		// Deleting the key does not raise shouldRefresh; the next read finds null and stores a
		// fresh empty list.
		Paper.book(BOOK_NAME).delete(PAPER_NAME);
	}
	
	public static boolean shouldRefresh() {
		return shouldRefresh;
	}
	
	private static void setShouldRefreshActive() {
		shouldRefresh = true;
	}
	
}
