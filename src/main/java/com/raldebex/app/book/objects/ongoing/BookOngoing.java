/*
 * Tracks a book in progress together with one entry per episode, each entry holding an episode and
 * a long value. Lookup, removal and the existence check all scan the entry list in order and match
 * entries only by episode name through equalsByName, so two episodes with the same name count as
 * the same. The book reference may be unset, and only removeAllPlayableUrlsOfBook guards against
 * that.
 */
package com.raldebex.app.book.objects.ongoing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;

import java.util.ArrayList;
import java.util.List;

public class BookOngoing {

    /**
     * Null until setBook is called.
     */
    private BookBase book;

    private List<BookOngoingEpisode> ongoingEpisodeList = new ArrayList<>();

    public BookBase getBook() {
        return book;
    }

    public BookOngoing setBook(@NonNull BookBase book) {
        this.book = book;
        return this;
    }

    @Nullable
    public BookOngoingEpisode getOngoingEpisodeForEpisode(@Nullable final BookEpisodeBase episode){
        if(episode == null)
            return null;

        for (BookOngoingEpisode b:getOngoingEpisodeList()) {
            if(b.equalsByName(episode))
                return b;
        }

        return null;
    }

    public List<BookOngoingEpisode> getOngoingEpisodeList() {
        return ongoingEpisodeList;
    }

    /**
     * Keeps the given list itself, so the caller and this object share it.
     */
    public BookOngoing setOngoingEpisodeList(@NonNull List<BookOngoingEpisode> ongoingEpisodeList) {
        this.ongoingEpisodeList = ongoingEpisodeList;
        return this;
    }

    public BookOngoing addOngoingEpisode(@NonNull final BookOngoingEpisode ongoingEpisode){
        ongoingEpisodeList.add(ongoingEpisode);
        return this;
    }

    /**
     * Removes only the first entry with a matching name and returns right after, so the index loop
     * never runs over a shifted list; with no match the list is unchanged.
     */
    public BookOngoing removeOngoingEpisode(@NonNull final BookOngoingEpisode ongoingEpisode){
        for (int i = 0; i < ongoingEpisodeList.size(); i++) {
            if (ongoingEpisodeList.get(i).equalsByName(ongoingEpisode)) {
                ongoingEpisodeList.remove(i);
                return this;
            }
        }

        return this;
    }

    /**
     * True as soon as any entry's episode name equals the given episode's name.
     */
    public boolean doesBookEpisodeExists(@NonNull final BookEpisodeBase bookEpisodeBase){
        for (int i = 0; i < ongoingEpisodeList.size(); i++) {
            if(ongoingEpisodeList.get(i).equalsByName(bookEpisodeBase))
                return true;
        }

        return false;
    }

    @NonNull
    public BookOngoing removeAllPlayableUrlsOfBook(){
        if(book == null)
            return this;

        book.removeAllPlayableUrlsOfEpisodes();
        return this;
    }

}
