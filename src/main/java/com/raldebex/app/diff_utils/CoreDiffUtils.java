/*
 * Turns an old and a new list of one item type into RecyclerView change notifications, so an
 * adapter updates only the rows that differ instead of redrawing everything. Each static method
 * replaces a null list with an empty one, wraps both lists in the matching callback from the
 * callbacks package, runs DiffUtil.calculateDiff on the calling thread, and passes the result to
 * the adapter through dispatchUpdatesTo. The rules for comparing items live in those callbacks,
 * not here. No state is kept between calls, and only the MediaBase and Artist variants hand the
 * computed DiffResult back to the caller.
 */
package com.raldebex.app.diff_utils;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.alarm.tv.AlarmTvNotification;
import com.raldebex.app.diff_utils.callbacks.AlbumDiffCallback;
import com.raldebex.app.diff_utils.callbacks.ArtistDiffCallback;
import com.raldebex.app.diff_utils.callbacks.BlogDiffCallback;
import com.raldebex.app.diff_utils.callbacks.GenreDiffCallback;
import com.raldebex.app.diff_utils.callbacks.MediaBaseDiffCallback;
import com.raldebex.app.diff_utils.callbacks.MediaGroupDiffCallback;
import com.raldebex.app.diff_utils.callbacks.PlaylistDiffCallback;
import com.raldebex.app.diff_utils.callbacks.SongMediaDiffCallback;
import com.raldebex.app.diff_utils.callbacks.SuggestedPlaylistDiffCallback;
import com.raldebex.app.diff_utils.callbacks.TvAlarmNotificationDiffCallback;
import com.raldebex.app.diff_utils.callbacks.TvSimpleScheduleDiffCallback;
import com.raldebex.app.diff_utils.callbacks.TvVideoPlayDiffCallback;
import com.raldebex.app.diff_utils.callbacks.UserPlaylistDiffCallback;
import com.raldebex.app.diff_utils.callbacks.VideoMediaDiffCallback;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Blog;
import com.raldebex.app.objects.Genre;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.objects.tv.TvSimpleSchedule;
import com.raldebex.app.objects.tv.TvVideoPlay;
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers with no shared fields, so the methods can be called in any order, from
 * any screen, without affecting one another.
 */
public final class CoreDiffUtils {

    /**
     * Returns the DiffResult after dispatching it, so a caller can feed the same result to another
     * ListUpdateCallback without computing a second diff.
     */
    public static DiffUtil.DiffResult updateAutoMediaBase(List<MediaBase> oldList, List<MediaBase> newList, RecyclerView.Adapter<?> adapter){

        // A null old list counts as empty, so every new item is reported as an insertion: with
        // three new items, the adapter gets one batched insertion covering positions 0 to 2.
        if (oldList == null)
            oldList = new ArrayList<>();

        // A null new list likewise becomes empty, so four old items yield removals for all four
        // rows. Reassigning the parameter changes only this local reference, never the caller's
        // variable.
        if (newList == null)
            newList = new ArrayList<>();

        // calculateDiff runs synchronously with move detection on, so its cost grows with the list
        // sizes and the number of differences, and it blocks whichever thread calls this method.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MediaBaseDiffCallback(oldList, newList));
        // dispatchUpdatesTo only sends the notifyItem range calls and does not put newList into
        // the adapter. The adapter's own data must already match newList when these notifications
        // land, or RecyclerView can find its item count inconsistent with the reported changes.
        diffResult.dispatchUpdatesTo(adapter);
        return diffResult;
    }

    /**
     * Follows the same null-to-empty, diff and dispatch steps for songs through
     * SongMediaDiffCallback, but discards the result after dispatch.
     */
    public static void updateAutoSongMedia(List<SongMedia> oldList, List<SongMedia> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SongMediaDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
    }

    /**
     * Video items follow the same steps through VideoMediaDiffCallback, and nothing is returned.
     */
    public static void updateAutoVideoMedia(List<VideoMedia> oldList, List<VideoMedia> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new VideoMediaDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);

    }

    /**
     * Diffs MediaGroup parents rather than concrete types, so lists that mix group subclasses are
     * compared by whatever MediaGroupDiffCallback checks.
     */
    public static void updateAutoMediaGroup(List<MediaGroup> oldList, List<MediaGroup> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MediaGroupDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
    }

    /**
     * Like updateAutoMediaBase, this returns the DiffResult once the adapter has been notified.
     */
    public static DiffUtil.DiffResult updateAutoArtist(List<Artist> oldList, List<Artist> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ArtistDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
        return diffResult;
    }

    /**
     * Playlist rows use PlaylistDiffCallback. UserPlaylist and SuggestedPlaylist lists go through
     * their own methods further down.
     */
    public static void updateAutoPlaylist(List<Playlist> oldList, List<Playlist> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PlaylistDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
    }

    /**
     * Albums follow the same null handling and synchronous diff, with no result returned.
     */
    public static void updateAutoAlbum(List<Album> oldList, List<Album> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AlbumDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
    }

    /**
     * Genres follow the same flow through GenreDiffCallback.
     */
    public static void updateAutoGenre(List<Genre> oldList, List<Genre> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new GenreDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
    }

    /**
     * Blog entries follow the same flow through BlogDiffCallback.
     */
    public static void updateAutoBlog(List<Blog> oldList, List<Blog> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BlogDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
    }

    /**
     * Takes SuggestedPlaylist objects from the suggested_playlist package and diffs them with
     * their own callback.
     */
    public static void updateAutoSuggestedPlaylist(List<SuggestedPlaylist> oldList, List<SuggestedPlaylist> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SuggestedPlaylistDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
    }

    /**
     * User-created playlists are diffed separately from Playlist by UserPlaylistDiffCallback.
     */
    public static void updateAutoUserPlaylist(List<UserPlaylist> oldList, List<UserPlaylist> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new UserPlaylistDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
    }

    /**
     * TV schedule entries follow the same steps. A null new list clears every schedule row from
     * the adapter.
     */
    public static void updateAutoTvSimpleSchedule(List<TvSimpleSchedule> oldList, List<TvSimpleSchedule> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TvSimpleScheduleDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
    }

    /**
     * TV video-play items follow the same flow through TvVideoPlayDiffCallback.
     */
    public static void updateAutoTvVideoPlayList(List<TvVideoPlay> oldList, List<TvVideoPlay> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TvVideoPlayDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
    }

    /**
     * Takes AlarmTvNotification items from the alarm.tv package and diffs them with
     * TvAlarmNotificationDiffCallback. The empty-list and dispatch rules described above apply
     * unchanged.
     */
    public static void updateAutoAlarmTvNotificationPack(List<AlarmTvNotification> oldList, List<AlarmTvNotification> newList, RecyclerView.Adapter<?> adapter){

        if (oldList == null)
            oldList = new ArrayList<>();

        if (newList == null)
            newList = new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TvAlarmNotificationDiffCallback(oldList, newList));
        diffResult.dispatchUpdatesTo(adapter);
    }
}
