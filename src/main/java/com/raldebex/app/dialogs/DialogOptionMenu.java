/*
 * Shows an options dialog for either one media item or one media group (album, artist or
 * playlist), with its rows chosen by an OptionType fixed in the constructor. onCreate inflates the
 * layout for that type, and the initializeViews override then wires each row to the app's
 * controllers for favorites, sharing, downloads, user playlists, the play queue and artist
 * navigation. Delete actions are not performed here: they are handed back to listeners the caller
 * supplies. The caller's RefreshListener is called each time the dialog stops, and the fluent
 * setters are meant to be chained around showIt().
 */
package com.raldebex.app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.activity.ActivitySongPlayer;
import com.raldebex.app.activity.player.ActivityRadio;
import com.raldebex.app.activity.player.ActivityVideoPlayer;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiPlaylist;
import com.raldebex.app.command.ActivityCommand;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.controller.media.MediaGroupController;
import com.raldebex.app.controller.persist.DownloadController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.fragment.FragmentArtist;
import com.raldebex.app.interfaces.RefreshListener;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.snackbar.SnackbarDefault;
import com.raldebex.app.snackbar.SnackbarImageAnimation;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds either a MediaBase or a MediaGroup, never both, because each constructor family sets only
 * one of them. The optionType field records which one was given, and every later branch reads it
 * instead of checking the fields for null.
 */
public class DialogOptionMenu extends DialogCustomBackgroundTransparentBase
{
    //Constants
    private static final String TAG = "DialogOptionMenu";


    //Related
    private final Activity activity;
    /**
     * Set only by the MediaBase constructors. It stays null for group dialogs, so the media-base
     * views must never be built when optionType is not MEDIA_BASE.
     */
    private MediaBase mediaBase = null;
    /**
     * Set only by the MediaGroup constructors. Its runtime class decides optionType, so the casts
     * in initializeMediaGroupViews depend on that match.
     */
    private MediaGroup mediaGroup = null;
    /**
     * Final and fixed at construction. It selects both the layout inflated in onCreate and the set
     * of views wired in initializeViews.
     */
    private final OptionType optionType;


    //Interfaces
    public interface MediaBaseOptionListener
    {
        /**
         * Called with the shown item when the delete row is tapped. The dialog dismisses itself
         * right after the call, so the listener must not rely on the dialog staying open.
         */
        void onDeleteMediaBaseOptionClicked(MediaBase mediaBase);
    }

    /**
     * Shared by both group delete rows: the main delete row and the delete-subs row each hold
     * their own instance of this interface.
     */
    public interface MediaGroupOptionListener
    {
        /**
         * Receives the group the dialog was opened for. The same group object is passed whether
         * the main delete row or the delete-subs row was tapped.
         */
        void onDeleteMediaGroupOptionClicked(MediaGroup mediaGroup);
    }


    //Listeners
    private MediaBaseOptionListener mediaBaseOptionListener;
    /**
     * Listener for the main group delete row. It may be null, in which case tapping that row only
     * dismisses the dialog.
     */
    private MediaGroupOptionListener mediaGroupOptionListener;
    /**
     * Listener for the separate delete-subs row. It is only reachable when showDeleteSubs was true
     * at construction.
     */
    private MediaGroupOptionListener mediaGroupOptionListenerSubs;


    //Views
    private TextView txtDelete;
    private TextView txtDeleteSub;


    //Components related
    private final boolean showDelete;
    /**
     * The surrounding list the item was picked from, used to build the play-with-current-list
     * window. It is null unless given to the full constructor or to setMediaBaseList.
     */
    private List<MediaBase> mediaBaseList = null;
    private boolean showPlayWithCurrentList;
    /**
     * Notified from onStop, and also passed on to the add-to-user-playlist dialogs so those
     * dialogs can ask for a reload themselves.
     */
    private RefreshListener refreshListener = null;
    private boolean showDeleteSubs;


    //Core methods
    public DialogOptionMenu(Context context, Activity activity, MediaBase mediaBase)
    {
        // Minimal form: no delete listener, the delete row hidden, no surrounding list, and
        // play-with-current-list off.
        this(context, activity, mediaBase, null, false);
    }

    public DialogOptionMenu(Context context, Activity activity, MediaBase mediaBase, MediaBaseOptionListener mediaBaseOptionListener, boolean showDelete)
    {
        // Delegates with a null list and play-with-current-list off, so that row stays hidden
        // however the item looks.
        this(context, activity, mediaBase, mediaBaseOptionListener, showDelete, null, false);
    }

    /**
     * The mediaBase argument must be non-null, because it is dereferenced at once. Passing
     * showPlayWithCurrentList true is not enough to show that row: the item and every element of
     * mediaBaseList must also be SongMedia.
     */
    public DialogOptionMenu(Context context, Activity activity, MediaBase mediaBase, MediaBaseOptionListener mediaBaseOptionListener, boolean showDelete, List<MediaBase> mediaBaseList, boolean showPlayWithCurrentList)
    {
        super(context);
        this.activity = activity;
        // Stores the object returned by setImageLink, called with the item's cover link. The
        // header image, and the item later saved to favorites, therefore carry the cover link.
        this.mediaBase = mediaBase.setImageLink(mediaBase.getImageCoverLink());
        this.optionType = OptionType.MEDIA_BASE;
        this.showDelete = showDelete;

        this.mediaBaseOptionListener = mediaBaseOptionListener;

        this.mediaBaseList = mediaBaseList;
        this.showPlayWithCurrentList = showPlayWithCurrentList;
    }



    /**
     * Minimal group form: both delete rows hidden and no listeners attached.
     */
    public DialogOptionMenu(Context context, Activity activity, MediaGroup mediaGroup)
    {
        this(context, activity, mediaGroup, false, null);
    }

    public DialogOptionMenu(Context context, Activity activity, MediaGroup mediaGroup, boolean showDelete, MediaGroupOptionListener mediaGroupOptionListener)
    {
        // Delegates with the delete-subs row disabled and no listener for it.
        this(context, activity, mediaGroup, showDelete, mediaGroupOptionListener, false, null);
    }

    public DialogOptionMenu(Context context, Activity activity, MediaGroup mediaGroup, boolean showDelete, MediaGroupOptionListener mediaGroupOptionListener, boolean showDeleteSubs, MediaGroupOptionListener mediaGroupOptionListenerSubs)
    {
        super(context);
        this.activity = activity;
        // The instanceof checks run in order: Artist, then Playlist, then Album. Any other
        // subtype, or a null group (instanceof is false for null), gives UNDEFINED, and onCreate
        // dismisses that dialog.
        if (mediaGroup instanceof  Artist) optionType= OptionType.ARTIST;
        else if (mediaGroup instanceof  Playlist) optionType=OptionType.PLAYLIST;
        else if (mediaGroup instanceof  Album) optionType = OptionType.ALBUM;
        else optionType = OptionType.UNDEFINED;
        this.mediaGroup = mediaGroup;


        // showDelete and showDeleteSubs are independent flags, so a caller can show either delete
        // row, both, or neither.
        this.showDelete = showDelete;
        this.showDeleteSubs = showDeleteSubs;
        this.mediaGroupOptionListener = mediaGroupOptionListener;
        this.mediaGroupOptionListenerSubs = mediaGroupOptionListenerSubs;



    }



    //Overrides
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // All three group types share one layout; what differs between them is filled in by
        // initializeMediaGroupViews. For UNDEFINED no content view is set before dismiss is
        // requested.
        switch (optionType)
        {
            case MEDIA_BASE:
                setContentView(R.layout.dialog_option_menu_media_base);
                break;
            case ALBUM:
            case ARTIST:
            case PLAYLIST:
                setContentView(R.layout.dialog_option_menu_media_group);
                break;
            case UNDEFINED:
                dismiss();
                break;
        }
    }

    @Override
    protected void initializeViews()
    {
        // Anything other than MEDIA_BASE goes to the group path, so UNDEFINED also ends up in
        // initializeMediaGroupViews.
        if (optionType.equals(OptionType.MEDIA_BASE)) initializeMediaBaseViews();
        else initializeMediaGroupViews();

    }


    /**
     * Wires every row of the media-base layout. Each row's visibility is computed once, from the
     * item and the flags as they are at this moment, and the click handlers read the fields again
     * at tap time.
     */
    private void initializeMediaBaseViews()
    {
        FrameLayout layoutContainer = findViewById(R.id.layoutContainer);
        // Tapping the outer container, outside the option rows, closes the dialog.
        layoutContainer.setOnClickListener(view -> dismiss());


        // Only songs can be added to a user playlist. This visibility value is shared by the row
        // and its divider so both appear or hide together.
        int visibilityAddToUserPlayList = mediaBase instanceof SongMedia ? View.VISIBLE : View.GONE;



        LinearLayout layoutAddToUserPlaylistContainer = findViewById(R.id.layoutAddToUserPlaylistContainer);
        View dividerAddToUserPlaylist = findViewById(R.id.dividerAddToUserPlaylist);

        layoutAddToUserPlaylistContainer.setVisibility(visibilityAddToUserPlayList);
        dividerAddToUserPlaylist.setVisibility(visibilityAddToUserPlayList);

        if (mediaBase instanceof SongMedia)
        {
            layoutAddToUserPlaylistContainer.setOnClickListener(view ->
            {
                // The row is disabled first so repeated taps cannot start several lookups at once.
                // It is enabled again only after the add dialog has been shown.
                layoutAddToUserPlaylistContainer.setClickable(false);
                // getCompletedMedia runs on a plain background thread, and the result is handed to
                // the main looper because the dialog and the views may only be touched there.
                new Thread(() ->
                {
                    final SongMedia songMediaForAddToPlaylist = (SongMedia) MediaController.getCompletedMedia(mediaBase);
                    ExecutorUtils.runOnMainLooper(() -> {
                        try
                        {
                            new DialogAdd2UserPlaylist(getContext(), songMediaForAddToPlaylist)
                                    .setRefreshListener(refreshListener)
                                    .show();
                            layoutAddToUserPlaylistContainer.setClickable(true);

                        } catch (Exception ex)
                        {
                            ex.printStackTrace();
                            // A failure while opening the add dialog is printed and reported
                            // through ErrorController rather than rethrown, since it happens
                            // inside a posted main-looper task.
                            ErrorController.reportError2Firebase(ex, getContext());
                        }
                    });


                }).start();
            });
        }


        ImageViewRoundedCustom imgMain = findViewById(R.id.imgMain);
        imgMain.setImageURL(mediaBase.getImageLink());
        TextView txtMediaName = findViewById(R.id.txtMediaName);
        txtMediaName.setText(mediaBase.getMediaName());
        TextView txtArtistName = findViewById(R.id.txtArtistName);
        txtArtistName.setText(mediaBase.getArtistName());


        LinearLayout layoutDeleteContainer = findViewById(R.id.layoutDeleteContainer);
        // The delete row is shown only when the caller asked for it. On tap, the item goes to the
        // listener if one is set, and the dialog closes either way.
        layoutDeleteContainer.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        layoutDeleteContainer.setOnClickListener(view ->
        {
            if (mediaBaseOptionListener != null) mediaBaseOptionListener.onDeleteMediaBaseOptionClicked(mediaBase);
            dismiss();
        });




        LinearLayout layoutMyMusicContainer = findViewById(R.id.layoutMyMusicContainer);
        ImageView imgMyMusic = findViewById(R.id.imgMyMusic);
        TextView txtMyMusic = findViewById(R.id.txtMyMusic);
        // The favorite state is read once, when the views are built, to choose the initial label
        // and icon.
        final boolean inMyMusic = new MyMusicDbManager(getContext()).isInMyMusic(mediaBase);
        txtMyMusic.setText(getContext().getResources().getString((inMyMusic ? R.string.txt_remove_from_favorites : R.string.txt_add_to_favorites)));
        imgMyMusic.setImageResource((inMyMusic ? R.drawable.ic_favorite_active : R.drawable.ic_favorite_inactive));
        layoutMyMusicContainer.setOnClickListener(view ->
        {
            // toggleToMyMusic returns the membership after the toggle. The label and icon are
            // updated from that return value, and the dialog stays open so the user sees the new
            // state.
            final boolean inMyMusicNow =new MyMusicDbManager(getContext()).toggleToMyMusic(mediaBase.setImageLink(mediaBase.getImageCoverLink()));
            txtMyMusic.setText(getContext().getResources().getString((inMyMusicNow ? R.string.txt_remove_from_favorites : R.string.txt_add_to_favorites)));
            imgMyMusic.setImageResource((inMyMusicNow ? R.drawable.ic_favorite_active : R.drawable.ic_favorite_inactive));
        });



        LinearLayout layoutShareContainer = findViewById(R.id.layoutShareContainer);
        layoutShareContainer.setOnClickListener(view -> {
            Utility.shareLink(mediaBase.getShareUrl(), getContext());
        });

        // The artist row appears only when the item carries an artist id. The click handler checks
        // again and shows a toast if the id is missing.
        int visibilityGoToArtist = mediaBase.hasArtistId() ? View.VISIBLE : View.GONE;

        LinearLayout layoutGoToArtistContainer = findViewById(R.id.layoutGoToArtistContainer);
        View dividerGoToArtist = findViewById(R.id.dividerGoToArtist);

        layoutGoToArtistContainer.setVisibility(visibilityGoToArtist);
        dividerGoToArtist.setVisibility(visibilityGoToArtist);

        layoutGoToArtistContainer.setOnClickListener(view ->
        {
            Log.d(TAG, "initializeMediaBaseViews: flag-artist:\n" + mediaBase.generateArtist().getJson());
            if (mediaBase.hasArtistId())
            {
                FragmentArtist fragmentArtist = FragmentArtist.getInstance(mediaBase.generateArtist());
                // In the main activity the artist fragment is pushed onto its fragment stack. From
                // the song, video or radio player, the activity finishes with an OK result that
                // carries the fragment. From any other activity no navigation happens, but the
                // dialog still closes.
                if (activity instanceof ActivityMain)
                {
                    ((ActivityMain)activity).fragmentStackHelper.pushFragmentStackAndShow(fragmentArtist);
                }
                else if (activity instanceof ActivitySongPlayer||activity instanceof ActivityVideoPlayer||activity instanceof ActivityRadio)
                {
                    ActivityCommand.finishActivityWithOkResultPushingFragment(activity,fragmentArtist);
                }
            }
            else Utility.toastLong(getContext(), "Artist Not Found!");
            dismiss();
        });


        LinearLayout layoutDownloadOrBuyContainer = findViewById(R.id.layoutDownloadOrBuyContainer);
        layoutDownloadOrBuyContainer.setOnClickListener(v ->
        {
            // Returns early when no context is available, since the download manager and every
            // toast below need one.
            if (getContext() == null) return;
            final DownloadManager downloadManager = new DownloadManager(getContext());
            // Branches on the current download state. An ongoing or queued download only shows a
            // notice. A finished download shows a notice only when all qualities are already
            // offline; otherwise DownloadController is opened so the missing quality can be
            // fetched, which is the same flow a never-downloaded item gets. Any other status does
            // nothing.
            switch (downloadManager.getDownloadStatus(mediaBase))
            {
                case DOWNLOADING:
                case QUEUED:
                    Utility.toastLong(getContext(), getContext().getResources().getString(R.string.toast_media_download_ongoing_notice));
                    break;
                case DOWNLOADED:
                    if(mediaBase.areAllQualitiesAvailableOffline(getContext()))
                        Utility.toastLong(getContext(), getContext().getResources().getString(R.string.toast_media_download_done_notice));
                    else{
                        new DownloadController(activity,mediaBase, mediaBaseToDownload -> {

                            // Runs when the user confirms in DownloadController. The media passed
                            // back, not necessarily this.mediaBase, is what gets queued.
                            downloadManager.download(mediaBaseToDownload);
                            Utility.toastLong(getContext(), getContext().getResources().getString(R.string.toast_media_download_started_notice));
                        }).show();
                        dismiss();
                    }
                    break;
                case NONE:
                    new DownloadController(activity,mediaBase, mediaBaseToDownload -> {

                        downloadManager.download(mediaBaseToDownload);
                        Utility.toastLong(getContext(), getContext().getResources().getString(R.string.toast_media_download_started_notice));
                    }).show();
                    dismiss();
                    break;
                default:
                    break;
            }

        });




        //Play with current list
        LinearLayout layoutPlayWithCurrentList = findViewById(R.id.layoutPlayWithCurrentListContainer);
        // Shown only for a song, with the flag set, and with every element of the list being a
        // song, so the SongMedia casts in the click handler succeed.
        layoutPlayWithCurrentList.setVisibility(mediaBase instanceof SongMedia && showPlayWithCurrentList && SongMedia.areAllMediaBasesSongMedia(mediaBaseList) ? View.VISIBLE : View.GONE);
        layoutPlayWithCurrentList.setOnClickListener(v ->
        {
            final List<SongMedia> songMediaList = new ArrayList<>();
            // indexOf finds the item by equals. If it is not found, index is -1: the backward loop
            // stops at once and the forward loop plays indices 0 to 19 after the item.
            final int index = mediaBaseList.indexOf(mediaBase);

            //Previous Items
            for (int i = 1; i <= 20; i++)
            {
                final int indexP = index-i;
                if (indexP < 0)break;
                Log.d(TAG, "initializeMediaBaseViews: flag-index-p: " + indexP);
                songMediaList.add((SongMedia) mediaBaseList.get(indexP));
            }
            // The backward walk produced the items in descending order. Reversing gives 0 to 4, so
            // the selected item can be appended in its natural place.
            Collections.reverse(songMediaList); //reversing list so that the order would stay correct.

            //Now adding the selected item
            songMediaList.add((SongMedia) mediaBase);

            //Next(After) Items
            for (int i = 1; i <= 20; i++)
            {
                final int indexN = index+i;
                if (indexN >= mediaBaseList.size())break;
                Log.d(TAG, "initializeMediaBaseViews: flag-index-n: " + indexN);
                songMediaList.add((SongMedia) mediaBaseList.get(indexN));
            }

            AppController.playerPlay(activity, songMediaList, (SongMedia) mediaBase);
            dismiss();
        });




        //Add to queue
        LinearLayout layoutAddToQueue = findViewById(R.id.layoutAddToQueue);
        // Adding to the queue is offered only for a song, and only while the player already has a
        // playlist. With an empty queue the row is hidden.
        layoutAddToQueue.setVisibility(!(mediaBase instanceof SongMedia) || PlayerController.PlaylistManager.getPlaylistSize() == 0 ? View.GONE : View.VISIBLE);
        layoutAddToQueue.setOnClickListener(v ->
        {
            AppController.addToQueue((SongMedia) mediaBase);
            if (activity instanceof ActivityMain)
            {
                final CoordinatorLayout coordinatorLayout = ((ActivityMain) activity).getCoordinatorLayout();
                // The confirmation snackbar needs the main activity's coordinator layout. In any
                // other activity, or when the layout is missing, the song is still queued but no
                // snackbar appears.
                if (coordinatorLayout != null)
                {
                    SnackbarDefault sd = new SnackbarDefault(activity, coordinatorLayout, 0);
                    sd.setImageAnimation(SnackbarImageAnimation.ADDED_SUCCESSFULLY);
                    sd.setText(activity.getString(R.string.txt_song_added_to_queue));
                    sd.show();
                }
            }
            try
            {
                // Prefetch failures are printed and swallowed so that the dismiss below still runs
                // after a successful enqueue.
                PlayerController.PlaylistManager.prefetchPreloadAuto(getContext());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            dismiss();
        });




        //Cancel
        LinearLayout layoutCancel = findViewById(R.id.layoutCancel);
        layoutCancel.setOnClickListener(view -> dismiss());

    }


    /**
     * Wires the shared group layout. The switch first collects the image, title, subtitle and
     * share link for the concrete type. For UNDEFINED they all stay null and sharing stays
     * allowed.
     */
    private void initializeMediaGroupViews()
    {
        String img = null;
        String msg = null;
        String sub = null;
        boolean shareAllowed = true;
        String shareLink = null;
        switch (optionType)
        {
            case ALBUM:
                Album album = (Album) mediaGroup;
                img = album.getImageLink();
                msg = album.getName();
                // Only albums fill the subtitle with an artist name. For artists and playlists
                // that line is hidden further down.
                sub = album.getArtistName();
                shareLink = album.getShareUrl();
                break;
            case ARTIST:
                Artist artist = (Artist) mediaGroup;
                img = artist.getImageLink();
                msg = artist.getName();
                shareLink = artist.getShareUrl();
                break;
            case PLAYLIST:
                Playlist playlist = (Playlist) mediaGroup;
                img = playlist.getImageLink();
                msg = playlist.getTitle();
                shareLink = playlist.getShareUrl();
                // Suggested playlists are not shareable, and hiding the share row below depends on
                // this flag.
                if (playlist.isSuggestedPlaylist()) shareAllowed = false;
                break;
        }

        FrameLayout layoutContainer = findViewById(R.id.layoutContainer);
        layoutContainer.setOnClickListener(view -> dismiss());

        // Artists have no song list to copy, so the add-to-user-playlist row and its divider are
        // hidden for them, and no click handler is attached.
        int visibilityAddToUserPlaylist = mediaGroup instanceof Artist ? View.GONE : View.VISIBLE;
        View dividerAddToUserPlaylist = findViewById(R.id.dividerAddToUserPlaylist);
        LinearLayout layoutAddToUserPlaylistContainer = findViewById(R.id.layoutAddToUserPlaylistContainer);
        layoutAddToUserPlaylistContainer.setVisibility(visibilityAddToUserPlaylist);
        dividerAddToUserPlaylist.setVisibility(visibilityAddToUserPlaylist);


        if (!(mediaGroup instanceof Artist))
            layoutAddToUserPlaylistContainer.setOnClickListener(view ->
            {
                // The row is disabled until the song list arrives. If the callback gets a null
                // list, it returns without opening the dialog and without re-enabling the row.
                layoutAddToUserPlaylistContainer.setClickable(false);
                if (mediaGroup instanceof Playlist)
                    MediaGroupController.getPlaylistSongMedias(getContext(), (Playlist) mediaGroup, songMedias ->
                    {
                        if (songMedias == null) return;
                        new DialogAdd2UserPlaylist(getContext(), songMedias)
                                .setRefreshListener(refreshListener)
                                .show();
                        layoutAddToUserPlaylistContainer.setClickable(true);

                    });
                else if (mediaGroup instanceof Album)
                    MediaGroupController.getAlbumSongMedias(getContext(), (Album) mediaGroup, songMedias ->
                    {
                        if (songMedias == null) return;
                        new DialogAdd2UserPlaylist(getContext(), songMedias)
                                .setRefreshListener(refreshListener)
                                .show();
                        layoutAddToUserPlaylistContainer.setClickable(true);
                    });
            });


        ImageViewRoundedCustom imgMain = findViewById(R.id.imgMain);
        imgMain.setImageURL(img);



        TextView txtMediaGroupName = findViewById(R.id.txtMediaGroupName);
        // TextUtils.isEmpty treats null and "" alike, so a group with no title hides its title
        // line instead of showing it blank.
        if (TextUtils.isEmpty(msg))
            txtMediaGroupName.setVisibility(View.GONE);
        else
        {
            txtMediaGroupName.setVisibility(View.VISIBLE);
            txtMediaGroupName.setText(msg);
        }


        TextView txtArtistName = findViewById(R.id.txtArtistName);
        if (TextUtils.isEmpty(sub))
            txtArtistName.setVisibility(View.GONE);
        else
        {
            txtArtistName.setVisibility(View.VISIBLE);
            txtArtistName.setText(sub);
        }


        LinearLayout layoutDeleteContainer = findViewById(R.id.layoutDeleteContainer);
        layoutDeleteContainer.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        layoutDeleteContainer.setOnClickListener(view ->
        {
            if (mediaGroupOptionListener != null) mediaGroupOptionListener.onDeleteMediaGroupOptionClicked(mediaGroup);
            dismiss();
        });

        LinearLayout layoutDeleteSubsContainer = findViewById(R.id.layoutDeleteSubsContainer);
        View dividerDeleteSubs = findViewById(R.id.dividerDeleteSubs);
        // The delete-subs row and its divider share one visibility, and a click handler is
        // attached only when the row is shown.
        if (showDeleteSubs)
        {
            layoutDeleteSubsContainer.setVisibility(View.VISIBLE);
            dividerDeleteSubs.setVisibility(View.VISIBLE);
            layoutDeleteSubsContainer.setOnClickListener(view ->
            {
                if (mediaGroupOptionListenerSubs != null) mediaGroupOptionListenerSubs.onDeleteMediaGroupOptionClicked(mediaGroup);
                dismiss();
            });
        }
        else
        {
            layoutDeleteSubsContainer.setVisibility(View.GONE);
            dividerDeleteSubs.setVisibility(View.GONE);
        }




        LinearLayout layoutMyMusicContainer = findViewById(R.id.layoutMyMusicContainer);
        ImageView imgMyMusic = findViewById(R.id.imgMyMusic);
        TextView txtMyMusic = findViewById(R.id.txtMyMusic);
        // Works like the media-base favorite row, but the group is stored as it is, without the
        // cover-link swap applied to single items.
        final boolean inMyMusic = new MyMusicDbManager(getContext()).isInMyMusic(mediaGroup);
        txtMyMusic.setText(getContext().getResources().getString((inMyMusic ? R.string.txt_remove_from_favorites : R.string.txt_add_to_favorites)));
        imgMyMusic.setImageResource((inMyMusic ? R.drawable.ic_favorite_active : R.drawable.ic_favorite_inactive));
        layoutMyMusicContainer.setOnClickListener(view ->
        {
            final boolean inMyMusicNow =new MyMusicDbManager(getContext()).toggleToMyMusic(mediaGroup);
            txtMyMusic.setText(getContext().getResources().getString((inMyMusicNow ? R.string.txt_remove_from_favorites : R.string.txt_add_to_favorites)));
            imgMyMusic.setImageResource((inMyMusicNow ? R.drawable.ic_favorite_active : R.drawable.ic_favorite_inactive));
        });


        int visibilityShareContainer = shareAllowed ? View.VISIBLE : View.GONE;
        // shareLink is reassigned in the switch, so it is not effectively final. This final copy
        // lets the click lambda capture it.
        final String finalShareLink = shareLink;
        View dividerShare = findViewById(R.id.dividerShare);
        LinearLayout layoutShareContainer = findViewById(R.id.layoutShareContainer);
        layoutShareContainer.setVisibility(visibilityShareContainer);
        dividerShare.setVisibility(visibilityShareContainer);
        layoutShareContainer.setOnClickListener(view ->
        {
            Utility.shareLink(finalShareLink, getContext());
        });





        LinearLayout layoutGoToArtistContainer = findViewById(R.id.layoutGoToArtistContainer);
        View dividerGoToArtist = findViewById(R.id.dividerGoToArtist);
        // The artist row is hidden for every group type. Its handler looks the artist up by the
        // album's name and dismisses at once, without waiting for the asynchronous lookup to
        // return.
        layoutGoToArtistContainer.setVisibility(View.GONE);
        dividerGoToArtist.setVisibility(View.GONE);
        layoutGoToArtistContainer.setOnClickListener(view ->
        {
            AppController.getArtistFragmentForNameIfExists(getContext(), ((Album) mediaGroup).getArtistName(), artistFragment ->
            {
                // The callback may arrive after the dialog has closed, so both the fragment and
                // the activity are checked before any navigation. A missing artist gives a toast
                // instead.
                if (artistFragment != null && activity != null)
                {
                    if (activity instanceof ActivityMain) ((ActivityMain)activity).fragmentStackHelper.pushFragmentStackAndShow(artistFragment);
                    else if (activity instanceof ActivitySongPlayer) ActivityCommand.finishActivityWithOkResultPushingFragment(activity,artistFragment);
                    else if (activity instanceof ActivityRadio) ActivityCommand.finishActivityWithOkResultPushingFragment(activity,artistFragment);
                } else
                    Utility.toastLong(getContext(), "Artist Not Found!");
            });
            dismiss();

        });


        LinearLayout layoutAddToOfflineModeContainer = findViewById(R.id.layoutAddToOfflineModeContainer);
        layoutAddToOfflineModeContainer.setOnClickListener(view ->
        {
            final PermissionManager permissionManager = new PermissionManager(activity);
            // Both read and write storage permissions are required. When either is missing, the
            // permission is requested and nothing is downloaded on this tap.
            if (permissionManager.checkPermissionForWriteExternalStorage() && permissionManager.checkPermissionForReadExternalStorage())
            {
                final DownloadManager downloadManager = new DownloadManager(getContext());
                // The downloads database is checked before the in-progress check, so a finished
                // group reports "already downloaded" even if a new download would otherwise be
                // offered.
                if (new DownloadDbManager(getContext()).isInDownloads(mediaGroup))
                    Utility.toastLong(getContext(), "This Group is already downloaded");
                else if (downloadManager.isDownloading(mediaGroup))
                    Utility.toastLong(getContext(), "This Group is currently downloading now");
                else
                {
                    if (mediaGroup instanceof Playlist)
                    {
                        final Playlist playlist = (Playlist) mediaGroup;

                        // Fetches the group's song list through TextAPICache in MOST_OFFLINE_MODE.
                        // The result arrives in onCacheLoaded as raw JSON text, which is parsed
                        // into an ApiPlaylist.
                        final TextAPICache textAPICache = new TextAPICache(getContext(), new TextAPICacheListener()
                        {
                            @Override
                            public void onCacheLoaded(String url, String cache_name, String data)
                            {
                                // songMedias starts empty on every callback. So the branch below
                                // runs whenever SONG_LIST is non-null and the converted list
                                // differs in main content from an empty list.
                                final List<MediaBase> songMedias = new ArrayList<>();
                                if (data == null) return;

                                final ApiPlaylist apiPlaylist = GsonManager.gsonDefault.fromJson(data, ApiPlaylist.class);

                                if (apiPlaylist == null) return;
                                // A non-empty share link from the response overwrites the
                                // playlist's stored one. An empty or missing link leaves the
                                // stored value untouched.
                                if (!TextUtils.isEmpty(apiPlaylist.getShareLink())) playlist.setShareUrl(apiPlaylist.getShareLink());


                                final List<MediaBase> newSongMedias = new ArrayList<>(ApiPlaylist.getPlaylistSongsSongMedias(apiPlaylist.getSONG_LIST()));
                                if (apiPlaylist.getSONG_LIST() != null && !MediaBase.equalsByMainContent(newSongMedias, songMedias))
                                {
                                    songMedias.clear();
                                    songMedias.addAll(newSongMedias);
                                    // The UI work is posted to the main looper. For playlists the
                                    // options dialog is dismissed before the buy/download dialog
                                    // is shown.
                                    ExecutorUtils.runOnMainLooper(() ->
                                    {
                                        dismiss();
                                        // DialogOptionMenu.this is spelled out because inside the
                                        // anonymous listener a plain this would refer to the
                                        // listener, not to the dialog.
                                        new DialogBuyDownloadSong(DialogOptionMenu.this.activity, payState -> {
                                            final DownloadManager downloadManager1 = new DownloadManager(DialogOptionMenu.this.getContext());
                                            downloadManager1.download(playlist,songMedias);
                                            Utility.toastLong(getContext(), "Downloading in the background");

                                        }, true).show();
                                    });
                                }
                            }

                            @Override
                            public void onCacheError(String url, String cache_name, Exception exception)
                            {
                                // Only a missing connection is surfaced to the user. Any other
                                // cache error ends the request without feedback.
                                if (exception instanceof InternetNotAvailableException)
                                {
                                    Utility.showInternetNotAvailableError(getContext());
                                }
                            }
                        },TextAPICacheMode.MOST_OFFLINE_MODE);
                        // Playlists and albums both build their request with getFeaturedPlaylist
                        // from the group's post id, and both parse the reply as an ApiPlaylist.
                        final String url = ApiRaldebex.URLGenerator.getFeaturedPlaylist(playlist.getPostId());
                        textAPICache.get(url);
                    }
                    else if (mediaGroup instanceof Album)
                    {
                        final Album album = (Album) mediaGroup;

                        final TextAPICache textAPICache = new TextAPICache(getContext(), new TextAPICacheListener()
                        {
                            @Override
                            public void onCacheLoaded(String url, String cache_name, String data)
                            {
                                final List<MediaBase> songMedias = new ArrayList<>();
                                if (data == null) return;

                                final ApiPlaylist apiPlaylist = GsonManager.gsonDefault.fromJson(data, ApiPlaylist.class);

                                if (apiPlaylist == null) return;
                                if (!TextUtils.isEmpty(apiPlaylist.getShareLink())) album.setShareUrl(apiPlaylist.getShareLink());


                                final List<MediaBase> newSongMedias = new ArrayList<>(ApiPlaylist.getPlaylistSongsSongMedias(apiPlaylist.getSONG_LIST()));
                                if (apiPlaylist.getSONG_LIST() != null && !MediaBase.equalsByMainContent(newSongMedias, songMedias))
                                {
                                    songMedias.clear();
                                    songMedias.addAll(newSongMedias);
                                    ExecutorUtils.runOnMainLooper(() ->
                                    {
                                        // Unlike the playlist branch, the album branch keeps the
                                        // options dialog open and dismisses it only inside the
                                        // payment callback, just before starting the download.
                                        new DialogBuyDownloadSong(DialogOptionMenu.this.activity, payState -> {
                                            dismiss();
                                            final DownloadManager downloadManager1 = new DownloadManager(DialogOptionMenu.this.getContext());
                                            downloadManager1.download(album,songMedias);
                                            Utility.toastLong(getContext(), "Downloading in the background");

                                        }, true).show();
                                    });
                                }
                            }

                            @Override
                            public void onCacheError(String url, String cache_name, Exception exception)
                            {
                                if (exception instanceof InternetNotAvailableException)
                                {
                                    Utility.showInternetNotAvailableError(getContext());
                                }
                            }
                        },TextAPICacheMode.MOST_OFFLINE_MODE);
                        final String url = ApiRaldebex.URLGenerator.getFeaturedPlaylist(album.getPostId());
                        textAPICache.get(url);
                    }
                }
            }
            else permissionManager.requestPermissionForExternalStorage();
        });


        //Cancel
        LinearLayout layoutCancel = findViewById(R.id.layoutCancel);
        layoutCancel.setOnClickListener(view -> dismiss());
    }




    /**
     * Looks the label up at call time. Dialog.findViewById returns null until the dialog has been
     * created, so call this after showIt(), not before.
     */
    public DialogOptionMenu setDeleteText(String text)
    {
        this.txtDelete = findViewById(R.id.txtDelete);
        txtDelete.setText(text);
        return this;
    }

    /**
     * Looks up the delete-subs label the same way, so the same ordering rule applies: chain it
     * after showIt(). It changes only the label, not whether the row is visible.
     */
    public DialogOptionMenu setDeleteSubText(String text)
    {
        this.txtDeleteSub = findViewById(R.id.txtDeleteSubs);
        txtDeleteSub.setText(text);
        return this;
    }

    @Override
    public void show()
    {
        super.show();
    }

    /**
     * Fluent form of show(). It returns the dialog so that the text setters, which need the
     * created views, can be chained directly after it.
     */
    public DialogOptionMenu showIt()
    {
        show();
        return this;
    }

    /**
     * Every way of closing the dialog passes through onStop, so the caller is asked to refresh
     * after any action, including a plain cancel.
     */
    @Override
    protected void onStop()
    {
        super.onStop();

        if (refreshListener != null) refreshListener.onRefreshNeeded();
    }

    public RefreshListener getRefreshListener() {
        return refreshListener;
    }

    public DialogOptionMenu setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        return this;
    }

    public boolean isShowPlayWithCurrentList() {
        return showPlayWithCurrentList;
    }

    /**
     * The row's visibility is decided once, when the media-base views are built. Changing this
     * flag later does not show or hide that row.
     */
    public DialogOptionMenu setShowPlayWithCurrentList(boolean showPlayWithCurrentList) {
        this.showPlayWithCurrentList = showPlayWithCurrentList;
        return this;
    }

    public List<MediaBase> getMediaBaseList() {
        return mediaBaseList;
    }

    /**
     * The list is used for the play-with-current-list row's visibility check when the views are
     * built, and it is read again on each tap to build the play window.
     */
    public DialogOptionMenu setMediaBaseList(List<MediaBase> mediaBaseList) {
        this.mediaBaseList = mediaBaseList;
        return this;
    }


    /**
     * Derived once in the constructor. ALBUM, ARTIST and PLAYLIST share one layout, MEDIA_BASE has
     * its own, and UNDEFINED closes the dialog in onCreate.
     */
    private enum OptionType{
        ALBUM,
        ARTIST,
        PLAYLIST,
        MEDIA_BASE,
        UNDEFINED
    }
}
