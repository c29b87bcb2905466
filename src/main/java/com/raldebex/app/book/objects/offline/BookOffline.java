/*
 * A book record that, besides the fields copied from a base book, holds a list of episodes kept on
 * the device. The copy constructor fills the base fields, the episode list starts empty and grows
 * through the setter or the add method, a JSON string is turned into an instance by the shared
 * Gson object, and a list of these books can be widened into a new list of base books.
 */
package com.raldebex.app.book.objects.offline;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.raw_data.json.GsonManager;

import java.util.ArrayList;
import java.util.List;

public class BookOffline extends BookBase{

    /**
     * Starts as an empty mutable list so that adding episodes works on a freshly constructed book.
     */
    private List<BookOfflineEpisode> offlineEpisodeList = new ArrayList<>();

    /**
     * Copies each base field through chained setters, so each setter must return the instance; the
     * base episode list is copied into its own field, while the offline episode list stays empty.
     */
    public BookOffline(@NonNull final BookBase bookBase){
        setName     (bookBase.getName       ())
                .setDate            (bookBase.getDate       ())
                .setId              (bookBase.getId         ())
                .setDescription     (bookBase.getDescription())
                .setFreePro         (bookBase.getFreePro    ())
                .setAuthorList      (bookBase.getAuthorList ())
                .setEpisodeList     (bookBase.getEpisodeList())
                .setGenreList       (bookBase.getGenreList  ())
                .setImages          (bookBase.getImages     ())
                .setNarrator        (bookBase.getNarrator   ())
                .setPdfLink         (bookBase.getPdfLink    ())
                .setPositions       (bookBase.getPositions  ())
                .setTotalDuration   (bookBase.getTotalDuration());
    }

    public List<BookOfflineEpisode> getOfflineEpisodeList() {
        return offlineEpisodeList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show up here.
     */
    public BookOffline setOfflineEpisodeList(@NonNull final List<BookOfflineEpisode> offlineEpisodeList) {
        this.offlineEpisodeList = offlineEpisodeList;
        return this;
    }
    /**
     * Appends without checking for duplicates and returns this so calls can be chained.
     */
    public BookOffline addBookOfflineEpisode(@NonNull final BookOfflineEpisode bookOfflineEpisode) {
        offlineEpisodeList.add(bookOfflineEpisode);
        return this;
    }

    @Nullable
    public static BookOffline getFromJson(@Nullable final String json){
        if(TextUtils.isEmpty(json))
            return null;

        return GsonManager
                .gsonDefault
                .fromJson(json, BookOffline.class);
    }

    /**
     * Builds a new list that holds the same book objects typed as base books; the given list is
     * left untouched.
     */
    public static List<BookBase> cast2BookBase(@NonNull final List<BookOffline> bookOfflineList){
        return new ArrayList<>(bookOfflineList);
    }
}
