/*
 * A book type without episodes that converts to and from JSON through the shared Gson instance,
 * with helpers for lists of such books. Its episode accessors throw IllegalArgumentException, so
 * code handling a BookBase must not ask a BookCompact for episodes.
 */
package com.raldebex.app.book.objects.compact;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.raw_data.json.GsonManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class BookCompact extends BookBase {

    @Override
    public List<BookEpisodeBase> getEpisodeList() {
        throw new IllegalArgumentException("BookCompact cannot have episodes!");
    }

    @Override
    public BookBase setEpisodeList(List<BookEpisodeBase> episodeList) {
        throw new IllegalArgumentException("BookCompact cannot have episodes!");
    }

    @Override
    public String getJson() {
        return BookCompact.getJson(this);
    }

    public static String getJson(BookCompact bookBase) {
        return GsonManager.gsonDefault.toJson(bookBase);
    }

    /**
     * Null or empty text gives null. Malformed text is not caught here, so Gson's parse exception
     * reaches the caller.
     */
    public static BookCompact getFromJson(String json) {
        if (TextUtils.isEmpty(json))
            return null;

        return GsonManager.gsonDefault.fromJson(json, BookCompact.class);
    }

    public static List<BookCompact> getCompactListFromJson(String json) {
        if (TextUtils.isEmpty(json))
            return null;

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // BookCompact items rather than untyped maps.
        Type bookCompactList = new TypeToken<List<BookCompact>>() {}.getType();

        // Parse failures are printed and turned into an empty list. A null result therefore means
        // there was no input, while an empty list can mean bad input.
        try {
            return GsonManager.gsonDefault.fromJson(json, bookCompactList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Unlike cast2AuthorBase there is no null check, so a null list throws NullPointerException.
     */
    public static List<BookBase> castToBookBase(List<BookCompact> bookCompactList) {
        return new ArrayList<>(bookCompactList);
    }

    /**
     * Filters in place, so every holder of the list sees the result. With isOnlyPremium true only
     * pro books remain; with false only non-pro books remain.
     */
    public static void filterByPremiumState(List<BookCompact> bookCompactList, boolean isOnlyPremium) {
        if (bookCompactList == null)
            return;

        List<BookCompact> newBookCompactList = bookCompactList.stream().filter(t ->
                t.isPro() == isOnlyPremium).collect(Collectors.toList());

        // The matching books are collected before the clear, because clearing first would leave
        // nothing to stream.
        bookCompactList.clear();
        bookCompactList.addAll(newBookCompactList);
    }

    /**
     * Builds a fresh BookCompact by chaining setters. The episode list is left out because this
     * type rejects it.
     */
    @Override
    public BookBase clone() {
        return new BookCompact().setId(this.getId()).setTotalDuration(this.getTotalDuration()).setPositions(this.getPositions()).setPdfLink(this.getPdfLink()).setNarrator(this.getNarrator()).setImages(this.getImages()).setGenreList(this.getGenreList()).setAuthorList(this.getAuthorList()).setFreePro(this.getFreePro()).setDescription(this.getDescription()).setName(this.getName()).setDate(this.getDate());
    }
}
