/*
 * Keeps the followed authors as a BookAuthorBase list under the key FollowedAuthors in the
 * BooksBook Paper store. Reads return the list newest first, with playable URLs removed from each
 * author's books. Each change reverses the list back to stored order, edits it and writes the
 * whole list again. As a result, a newly followed author is appended and shows first on the next
 * read.
 */
package com.raldebex.app.book.database;

import android.content.Context;

import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.controller.persist.PaperController;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class DBFollowedAuthors {
	

	private static final String TAG = "DBFollowedAuthors";
	
	private static final String BOOK_NAME = "BooksBook";
	private static final String PAPER_NAME = "FollowedAuthors";
	
	private static void initialize(Context context) {
		PaperController.initializePaper(context);
	}
	
	public static List<BookAuthorBase> getAllAuthors(Context context) {
		try {
    		initialize(context);
			// With no default given, a missing key reads as null and is seeded with an empty list.
			List<BookAuthorBase> authors = Paper.book(BOOK_NAME).read(PAPER_NAME);
			if (authors == null) {
				authors = new ArrayList<>();
				Paper.book(BOOK_NAME).write(PAPER_NAME, authors);
			}
			Collections.reverse(authors);
			return authors.stream().map(b -> b.removeAllPlayableUrlsOfBooks()).collect(Collectors.toList());
		}
		catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}
	
	public static void addAuthor(Context context, BookAuthorBase author) {
		List<BookAuthorBase> authorList = getAllAuthors(context);
		// Restores the stored order so the new author is appended at the end, which getAllAuthors
		// later turns into the first position.
		Collections.reverse(authorList);
		for (BookAuthorBase a : authorList)
			if (a.equalsById(author))
				return;
		authorList.add(author);
		Paper.book(BOOK_NAME).write(PAPER_NAME, authorList);
	}
	
	public static void removeAuthor(Context context, BookAuthorBase author) {
		List<BookAuthorBase> authorList = getAllAuthors(context);
		Collections.reverse(authorList);
		for (int i = 0; i < authorList.size(); i++)
			if (authorList.get(i).equalsById(author))  {
				authorList.remove(i);
				// Nothing is written when the author is not in the list.
				Paper.book(BOOK_NAME).write(PAPER_NAME, authorList);
				return;
			}
	}
	
	public static void clearAll(Context context) {
		initialize(context);
		Paper.book(BOOK_NAME).delete(PAPER_NAME);
	}
	
	public static boolean doesAuthorExist(Context context, BookAuthorBase author) {
		List<BookAuthorBase> authorList = getAllAuthors(context);
		for (int i = 0; i < authorList.size(); i++)
			if (authorList.get(i).equalsById(author))
				return true;
		return false;
	}
	
	public static boolean toggleAuthor(Context context, BookAuthorBase author) {
		List<BookAuthorBase> authorList = getAllAuthors(context);
		Collections.reverse(authorList);
		
		// Returns the follow state after the call: false when a matching author was removed, true
		// when the author was appended.
		for (int i = 0; i < authorList.size(); i++)
			if (authorList.get(i).equalsById(author))  {
				authorList.remove(i);
				Paper.book(BOOK_NAME).write(PAPER_NAME, authorList);
				return false;
			}

		authorList.add(author);
		Paper.book(BOOK_NAME).write(PAPER_NAME, authorList);
		return true;
	}
	
	
}
