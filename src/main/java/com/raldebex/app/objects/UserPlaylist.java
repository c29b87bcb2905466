/*
 * Represents a user-made playlist that holds a name and a list of songs. The name stands in as the
 * post id, and the image is taken from the first song's cover. Comparisons work by name, or by
 * name, image and the songs' post ids in order, with static versions that compare whole lists
 * position by position. JSON conversion uses the shared default Gson instance.
 */
package com.raldebex.app.objects;

import android.text.TextUtils;

import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.raw_data.json.GsonManager;

import java.util.ArrayList;
import java.util.List;

public class UserPlaylist extends MediaGroup {
    private String name;

    private List<SongMedia> songMediaList;

    @Override
    public String getPostId() {
        // Returns the name, so getPostId ignores whatever setPostId stores in the base class.
        return getName();
    }

    @Override
    public MediaGroup setPostId(String postId) {
        return super.setPostId(postId);
    }

    @Override
    public String getJson() {
        return getJson(this);
    }

    public static UserPlaylist getFromJson(String gsonString) {
        return GsonManager.gsonDefault.fromJson(gsonString, UserPlaylist.class);
    }

    public static String getJson(UserPlaylist userPlaylist) {
        return GsonManager.gsonDefault.toJson(userPlaylist);
    }

    public String getImageLink() {
        // A null or empty song list gives null, so a playlist with no songs has no image.
        if (songMediaList == null || songMediaList.size() == 0) {
            return null;
        }
        return songMediaList.get(0).getImageCoverLink();
    }

    public boolean equalsByName(UserPlaylist userPlaylist) {
        // The other playlist, and its name, must be non-null. This playlist's name must also be
        // non-null, since equals is called on it.
        if (userPlaylist == null || userPlaylist.getName() == null)
            return false;
        return name.equals(userPlaylist.getName());
    }

    public boolean equalsByMainContent(UserPlaylist userPlaylist) {
        if (userPlaylist == null)
            return false;
        // The image link must be non-null on this side, so two empty playlists with the same name
        // compare unequal. Both song lists must be non-null. They are copied into new lists only
        // so that they can be passed with the base element type, because Java generic lists are
        // invariant.
        return name.equals(userPlaylist.getName())
                && getImageLink() != null && getImageLink().equals(userPlaylist.getImageLink())
                && MediaBase.equalsByPostId(
                new ArrayList<>(getSongMediaList()),
                new ArrayList<>(userPlaylist.getSongMediaList())
        );

    }

    public boolean equalsByName(String playlistName) {
        // A null or empty name never matches. This playlist's name must be non-null.
        if (TextUtils.isEmpty(playlistName))
            return false;
        return getName().equals(playlistName);
    }

    public String getName() {
        return name;
    }

    public UserPlaylist setName(String name) {
        this.name = name;
        return this;
    }

    public List<SongMedia> getSongMediaList() {
        return songMediaList;
    }

    public UserPlaylist setSongMediaList(List<SongMedia> songMediaList) {
        this.songMediaList = songMediaList;
        return this;
    }

    /**
     * Pairs are matched by name position by position. Different sizes or any null list give false.
     */
    public static boolean equalsByName(List<UserPlaylist> playlists1, List<UserPlaylist> playlists2) {
        if (playlists1 != null && playlists2 != null) {
            if (playlists1.size() != playlists2.size()) {
                return false;
            }
            for (int i = 0; i < playlists1.size(); ++i) {
                if (!playlists1.get(i).equalsByName(playlists2.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each pair must pass equalsByMainContent in the same position. Different sizes or any null
     * list give false.
     */
    public static boolean equalsByMainContent(List<UserPlaylist> playlists1, List<UserPlaylist> playlists2) {
        if (playlists1 != null && playlists2 != null) {
            if (playlists1.size() != playlists2.size()) {
                return false;
            }
            for (int i = 0; i < playlists1.size(); ++i) {
                if (!playlists1.get(i).equalsByMainContent(playlists2.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

}
