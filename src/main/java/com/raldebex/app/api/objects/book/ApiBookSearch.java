/*
 * Holds a book search response parsed by Gson, mapping the JSON arrays "Books" and "Authors" onto
 * two lists, and getFromJson builds an instance from a string. The nested ApiBookSearchBooks holds
 * two more book lists under "AllBooks" and "AuthorsBook", and its getAllBooks joins them into one
 * new list. Each setter returns its own instance so calls can be chained.
 */
package com.raldebex.app.api.objects.book;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.book.objects.compact.BookAuthorCompact;
import com.raldebex.app.book.objects.compact.BookCompact;
import com.raldebex.app.raw_data.json.GsonManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ApiBookSearch {


    @SerializedName("Books")
    private List<BookCompact> books;


    public List<BookCompact> getBooks() {
        return books;
    }

    public ApiBookSearch setBooks(List<BookCompact> books) {
        this.books = books;
        return this;
    }


    public ApiBookSearch setBookAuthorCompactList(List<BookAuthorCompact> bookAuthorCompactList) {
        this.bookAuthorCompactList = bookAuthorCompactList;
        return this;
    }

    @SerializedName("Authors")
    private List<BookAuthorCompact> bookAuthorCompactList;

    public List<BookAuthorCompact> getBookAuthorCompactList() {
        return bookAuthorCompactList;
    }


    /**
     * A null or empty string returns null without parsing. Otherwise Gson fills the fields, and
     * any key absent from the JSON leaves its list null, so callers must check both the result and
     * each list.
     */
    public static ApiBookSearch getFromJson(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        else
            return GsonManager.gsonDefault.fromJson(json, ApiBookSearch.class);
    }


    @Deprecated
    public class ApiBookSearchBooks {

        /**
         * The JSON key "AllBooks" fills aloneBooks, not the joined list that getAllBooks returns.
         */
        @SerializedName("AllBooks")
        private List<BookCompact> aloneBooks;
        @SerializedName("AuthorsBook")
        private List<BookCompact> authorsBook;

        public List<BookCompact> getAuthorsBook() {
            return authorsBook;
        }

        public ApiBookSearchBooks setAuthorsBook(List<BookCompact> authorsBook) {
            this.authorsBook = authorsBook;
            return this;
        }

        public List<BookCompact> getAloneBooks() {
            return aloneBooks;
        }

        public ApiBookSearchBooks setAloneBooks(List<BookCompact> aloneBooks) {
            this.aloneBooks = aloneBooks;
            return this;
        }

        /**
         * Builds a fresh list on each call, with the alone books first and then the author books.
         * A null list is skipped, so two nulls give an empty list, never null. For example, 2
         * alone and 3 author books give 5 books in that order, and a book present in both lists
         * appears twice.
         */
        public List<BookCompact> getAllBooks() {
            List<BookCompact> bookCompacts = new ArrayList<>();
            List<BookCompact> aloneBooksList = getAloneBooks();
            List<BookCompact> authorsBooksList = getAuthorsBook();

            if (aloneBooksList != null)
                bookCompacts.addAll(aloneBooksList);

            if (authorsBooksList != null)
                bookCompacts.addAll(authorsBooksList);

            return bookCompacts;
        }

    }


}
