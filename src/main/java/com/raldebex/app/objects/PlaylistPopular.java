/*
 * Represents one of a fixed set of popular or chart playlist categories, identified only by an
 * enum value. The enum constant's name acts as the post id, so any two instances with the same
 * type report the same id. Both JSON helpers return null for null or empty input and otherwise use
 * the shared default Gson instance.
 */
package com.raldebex.app.objects;

import android.text.TextUtils;

import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.raw_data.json.GsonManager;

public class PlaylistPopular extends MediaGroup {
    public enum PlaylistPopularType {
        THIS_WEEK,
        THIS_MONTH,
        ALL_TIME,
        CHART_THIS_MONTH,
        CHART_THIS_WEEK,
    }

    private PlaylistPopularType playlistPopularType;

    @Override
    public String getPostId() {
        // The post id is derived rather than stored; for example, THIS_WEEK yields "THIS_WEEK".
        // The type must be non-null here, because name() is called on it.
        return playlistPopularType.name();
    }

    public PlaylistPopular(PlaylistPopularType playlistPopularType) {
        this.playlistPopularType = playlistPopularType;
    }

    public PlaylistPopularType getPlaylistPopularType() {
        return playlistPopularType;
    }

    public PlaylistPopular setPlaylistPopularType(PlaylistPopularType playlistPopularType) {
        this.playlistPopularType = playlistPopularType;
        return this;
    }

    @Override
    public String getJson() {
        return getJson(this);
    }

    public static String getJson(PlaylistPopular playlistSuggest) {
        // A null playlist gives null instead of the JSON text "null".
        if (playlistSuggest == null)
            return null;
        return GsonManager.gsonDefault.toJson(playlistSuggest);
    }

    public static PlaylistPopular getFromJson(String gsonString) {
        // A null or empty string returns null before Gson is reached.
        if (TextUtils.isEmpty(gsonString))
            return null;
        return GsonManager.gsonDefault.fromJson(gsonString, PlaylistPopular.class);
    }
}
