/*
 * An episode record that adds a local file link to the fields of a base episode, with JSON parsing
 * through the shared Gson object and widening of a list of these episodes into a new list of base
 * episodes.
 */
package com.raldebex.app.book.objects.offline;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.raw_data.json.GsonManager;

import java.util.ArrayList;
import java.util.List;

public class BookOfflineEpisode extends BookEpisodeBase{

    /**
     * Read and written under the JSON key "audio_book_file_link_local", not under the field name.
     */
    @SerializedName("audio_book_file_link_local")
    private String fileLinkLocal;

    /**
     * Lets the superclass copy constructor take the base fields, then records the local link.
     */
    public BookOfflineEpisode(@NonNull BookEpisodeBase bookEpisodeBase, @NonNull final String localFileLink) {
        super(bookEpisodeBase);
        this.fileLinkLocal = localFileLink;
    }

    public String getFileLinkLocal() {
        return fileLinkLocal;
    }

    public BookOfflineEpisode setFileLinkLocal(@NonNull String fileLinkLocal) {
        this.fileLinkLocal = fileLinkLocal;
        return this;
    }

    @Nullable
    public static BookOfflineEpisode getFromJson(@Nullable final String json){
        if(TextUtils.isEmpty(json))
            return null;

        return GsonManager
                .gsonDefault
                .fromJson(json, BookOfflineEpisode.class);
    }

    /**
     * Returns a new list holding the same episode objects typed as base episodes; the input list
     * is not changed.
     */
    public static List<BookEpisodeBase> cast2BookEpisodeBase(@NonNull final List<BookOfflineEpisode> bookOfflineEpisodeList){
        return new ArrayList<>(bookOfflineEpisodeList);
    }
}
