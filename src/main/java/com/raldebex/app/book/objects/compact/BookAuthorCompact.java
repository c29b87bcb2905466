/*
 * A lightweight author type with no book list or description: all four accessors for them throw
 * IllegalArgumentException, so it must only be used where those fields are never read or written.
 */
package com.raldebex.app.book.objects.compact;

import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.book.objects.base.BookBase;

import java.util.ArrayList;
import java.util.List;

public class BookAuthorCompact extends BookAuthorBase {

    @Override
    public List<BookBase> getBookList() {
        throw new IllegalArgumentException("AuthorCompact cannot have book list!");
    }

    @Override
    public BookAuthorBase setBookList(List<BookBase> bookList) {
        throw new IllegalArgumentException("AuthorCompact cannot have book list!");
    }

    @Override
    public String getDesc() {
        throw new IllegalArgumentException("AuthorCompact cannot have description!");
    }

    @Override
    public BookAuthorBase setDesc(String desc) {
        throw new IllegalArgumentException("AuthorCompact cannot have description!");
    }

    /**
     * A List<BookAuthorCompact> cannot be assigned to a List<BookAuthorBase>, so the elements are
     * copied into a new list. Null input gives null, and changes to the result leave the source
     * list untouched.
     */
    public static List<BookAuthorBase> cast2AuthorBase(List<BookAuthorCompact> bookAuthorCompactList) {
        if (bookAuthorCompactList == null)
            return null;
        return new ArrayList<BookAuthorBase>(bookAuthorCompactList);
    }
}
