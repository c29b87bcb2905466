/*
 * Wraps the song player screen's layout in one object that holds a typed reference to each of its
 * named views, so callers can use fields instead of repeated id lookups. The inflate methods build
 * the view tree from the activity_song_player layout and pass its root to bind. bind looks up
 * every required id below that root in a fixed order and stops at the first one it cannot find.
 * The views it finds go through the private constructor into final fields, so a binding's
 * references never change after it is created. A missing id ends in a NullPointerException that
 * names the id, and a root that is not a CoordinatorLayout fails at a cast once the earlier
 * lookups have passed.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.leochuan.AutoPlayRecyclerView;
import com.raldebex.app.R;
import com.raldebex.app.ads.ui.NVAdView;
import com.raldebex.app.customView.switcher.ImageSwitcherCustom;

public final class ActivitySongPlayerBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. It refers to the same object as
     * layoutContainerRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Looked up first in bind, so when several ids are absent, the error names this one.
     */
    @NonNull
    public final DownloadButtonProgress downloadButtonProgressCtrlDownload;

    @NonNull
    public final LinearLayout imgAdd2UserPlaylist;

    @NonNull
    public final ImageView imgAdd2UserPlaylistNowPlaying;

    @NonNull
    public final LinearLayout imgArtist;

    @NonNull
    public final ImageSwitcherCustom imgBackgroundBlur;

    @NonNull
    public final ImageView imgDownloadNowPlaying;

    @NonNull
    public final LinearLayout imgLiveLyrics;

    @NonNull
    public final LinearLayout imgLyrics;

    @NonNull
    public final ImageView imgMyMusic;

    @NonNull
    public final ImageView imgNext;

    @NonNull
    public final LinearLayout imgOptions;

    @NonNull
    public final ImageView imgPlayPause;

    @NonNull
    public final ImageView imgPrevious;

    @NonNull
    public final ImageView imgReorderNowPlaying;

    @NonNull
    public final ImageView imgRepeatOne;

    @NonNull
    public final LinearLayout imgShare;

    @NonNull
    public final ImageView imgShuffle;

    @NonNull
    public final ImageView imgVolumeDown;

    @NonNull
    public final ImageView imgVolumeUp;

    @NonNull
    public final NVAdView layoutAds;

    @NonNull
    public final FrameLayout layoutCarouselContainer;

    /**
     * Not found by id: bind fills it by casting the root view, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout layoutContainerRoot;

    @NonNull
    public final LinearLayout layoutContainerScrollView;

    @NonNull
    public final LinearLayout layoutControlsContainer;

    /**
     * Holds a nested binding, not a view. bind finds the included container by id and wraps it, so
     * the views inside it are reached through this object.
     */
    @NonNull
    public final ContentDetailsOldStuffBinding layoutLyricsContainer;

    @NonNull
    public final LinearLayout layoutVolumeControl;

    @NonNull
    public final RecyclerView recyclerViewRelateds;

    @NonNull
    public final AutoPlayRecyclerView recyclerViewSlider;

    /**
     * Two SeekBar fields share a type and differ only by id, so they can be told apart only by the
     * order in which bind passes them to the constructor.
     */
    @NonNull
    public final SeekBar seekBarMain;

    @NonNull
    public final SeekBar seekBarVolume;

    @NonNull
    public final Space spaceBottomNavigationBar;

    @NonNull
    public final Space spaceTopStatusBar;

    @NonNull
    public final TextView txtInfoMediaName;

    @NonNull
    public final TextView txtInfoPlaysCount;

    @NonNull
    public final TextView txtTimeDuration;

    @NonNull
    public final TextView txtTimeSpend;

    @NonNull
    public final TextView txtTitle;

    /**
     * Declared as a plain View, so any view class the layout uses for this id is accepted without
     * a cast failure.
     */
    @NonNull
    public final View viewCarouselShield;

    @NonNull
    public final ViewPager viewPagerMain;

    /**
     * Only stores its arguments and runs no checks, because bind has already rejected nulls. The
     * parameter order must match the argument order in bind's call. Many neighbouring parameters
     * share a type, such as the run of ImageViews, so a swap would still compile but would wire
     * the wrong views.
     */
    private ActivitySongPlayerBinding(@NonNull CoordinatorLayout rootView,
        @NonNull DownloadButtonProgress downloadButtonProgressCtrlDownload,
        @NonNull LinearLayout imgAdd2UserPlaylist, @NonNull ImageView imgAdd2UserPlaylistNowPlaying,
        @NonNull LinearLayout imgArtist, @NonNull ImageSwitcherCustom imgBackgroundBlur,
        @NonNull ImageView imgDownloadNowPlaying, @NonNull LinearLayout imgLiveLyrics,
        @NonNull LinearLayout imgLyrics, @NonNull ImageView imgMyMusic, @NonNull ImageView imgNext,
        @NonNull LinearLayout imgOptions, @NonNull ImageView imgPlayPause,
        @NonNull ImageView imgPrevious, @NonNull ImageView imgReorderNowPlaying,
        @NonNull ImageView imgRepeatOne, @NonNull LinearLayout imgShare,
        @NonNull ImageView imgShuffle, @NonNull ImageView imgVolumeDown,
        @NonNull ImageView imgVolumeUp, @NonNull NVAdView layoutAds,
        @NonNull FrameLayout layoutCarouselContainer,
        @NonNull CoordinatorLayout layoutContainerRoot,
        @NonNull LinearLayout layoutContainerScrollView,
        @NonNull LinearLayout layoutControlsContainer,
        @NonNull ContentDetailsOldStuffBinding layoutLyricsContainer,
        @NonNull LinearLayout layoutVolumeControl, @NonNull RecyclerView recyclerViewRelateds,
        @NonNull AutoPlayRecyclerView recyclerViewSlider, @NonNull SeekBar seekBarMain,
        @NonNull SeekBar seekBarVolume, @NonNull Space spaceBottomNavigationBar,
        @NonNull Space spaceTopStatusBar, @NonNull TextView txtInfoMediaName,
        @NonNull TextView txtInfoPlaysCount, @NonNull TextView txtTimeDuration,
        @NonNull TextView txtTimeSpend, @NonNull TextView txtTitle,
        @NonNull View viewCarouselShield, @NonNull ViewPager viewPagerMain) {
        this.rootView = rootView;
        this.downloadButtonProgressCtrlDownload = downloadButtonProgressCtrlDownload;
        this.imgAdd2UserPlaylist = imgAdd2UserPlaylist;
        this.imgAdd2UserPlaylistNowPlaying = imgAdd2UserPlaylistNowPlaying;
        this.imgArtist = imgArtist;
        this.imgBackgroundBlur = imgBackgroundBlur;
        this.imgDownloadNowPlaying = imgDownloadNowPlaying;
        this.imgLiveLyrics = imgLiveLyrics;
        this.imgLyrics = imgLyrics;
        this.imgMyMusic = imgMyMusic;
        this.imgNext = imgNext;
        this.imgOptions = imgOptions;
        this.imgPlayPause = imgPlayPause;
        this.imgPrevious = imgPrevious;
        this.imgReorderNowPlaying = imgReorderNowPlaying;
        this.imgRepeatOne = imgRepeatOne;
        this.imgShare = imgShare;
        this.imgShuffle = imgShuffle;
        this.imgVolumeDown = imgVolumeDown;
        this.imgVolumeUp = imgVolumeUp;
        this.layoutAds = layoutAds;
        this.layoutCarouselContainer = layoutCarouselContainer;
        this.layoutContainerRoot = layoutContainerRoot;
        this.layoutContainerScrollView = layoutContainerScrollView;
        this.layoutControlsContainer = layoutControlsContainer;
        this.layoutLyricsContainer = layoutLyricsContainer;
        this.layoutVolumeControl = layoutVolumeControl;
        this.recyclerViewRelateds = recyclerViewRelateds;
        this.recyclerViewSlider = recyclerViewSlider;
        this.seekBarMain = seekBarMain;
        this.seekBarVolume = seekBarVolume;
        this.spaceBottomNavigationBar = spaceBottomNavigationBar;
        this.spaceTopStatusBar = spaceTopStatusBar;
        this.txtInfoMediaName = txtInfoMediaName;
        this.txtInfoPlaysCount = txtInfoPlaysCount;
        this.txtTimeDuration = txtTimeDuration;
        this.txtTimeSpend = txtTimeSpend;
        this.txtTitle = txtTitle;
        this.viewCarouselShield = viewCarouselShield;
        this.viewPagerMain = viewPagerMain;
    }

    /**
     * Returns the same CoordinatorLayout that bind received, typed narrowly so callers need no
     * cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the layout root gets no layout parameters
     * from a parent view. Use the three-argument form when a parent is known.
     */
    @NonNull
    public static ActivitySongPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only to build layout parameters for the root, and
     * attaching is done here by hand. If attachToParent is true and parent is null, parent.addView
     * throws a NullPointerException.
     */
    @NonNull
    public static ActivitySongPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, and
        // that root is the view bind must search from.
        View root = inflater.inflate(R.layout.activity_song_player, parent, false);
        // The root is added after inflation but before bind runs, so if bind then throws, the root
        // is already attached to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any exception from bind propagates unchanged, so a partly built binding is never
        // returned.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree contains the required ids. The ids are checked one after
     * another, and the first absent one aborts the whole bind. rootView must also be a
     * CoordinatorLayout; the cast that checks this runs once the lookups before it have passed.
     */
    @NonNull
    public static ActivitySongPlayerBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is declared outside the labeled block so that
        // the error path after the block can still read which id failed.
        int id;
        // Labeled block: each break skips past the final return to the error code below. Normal
        // flow can never reach that code, because the block ends in a return.
        missingId: {
            id = R.id.downloadButtonProgressCtrlDownload;
            // findChildViewById searches the descendants of rootView. Its result is cast to the
            // declared variable type, so a view that has this id but a different class throws
            // ClassCastException rather than taking the null path.
            DownloadButtonProgress downloadButtonProgressCtrlDownload = ViewBindings.findChildViewById(rootView, id);
            if (downloadButtonProgressCtrlDownload == null) {
                break missingId;
            }

            id = R.id.imgAdd2UserPlaylist;
            LinearLayout imgAdd2UserPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd2UserPlaylist == null) {
                break missingId;
            }

            // The resource name keeps the underscore while the variable and field drop it, so a
            // search of the layout by the field name will not find this id.
            id = R.id.imgAdd2UserPlaylist_NowPlaying;
            ImageView imgAdd2UserPlaylistNowPlaying = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd2UserPlaylistNowPlaying == null) {
                break missingId;
            }

            id = R.id.imgArtist;
            LinearLayout imgArtist = ViewBindings.findChildViewById(rootView, id);
            if (imgArtist == null) {
                break missingId;
            }

            id = R.id.imgBackgroundBlur;
            ImageSwitcherCustom imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
            if (imgBackgroundBlur == null) {
                break missingId;
            }

            id = R.id.imgDownload_NowPlaying;
            ImageView imgDownloadNowPlaying = ViewBindings.findChildViewById(rootView, id);
            if (imgDownloadNowPlaying == null) {
                break missingId;
            }

            id = R.id.imgLiveLyrics;
            LinearLayout imgLiveLyrics = ViewBindings.findChildViewById(rootView, id);
            if (imgLiveLyrics == null) {
                break missingId;
            }

            id = R.id.imgLyrics;
            LinearLayout imgLyrics = ViewBindings.findChildViewById(rootView, id);
            if (imgLyrics == null) {
                break missingId;
            }

            id = R.id.imgMyMusic;
            ImageView imgMyMusic = ViewBindings.findChildViewById(rootView, id);
            if (imgMyMusic == null) {
                break missingId;
            }

            id = R.id.imgNext;
            ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
            if (imgNext == null) {
                break missingId;
            }

            id = R.id.imgOptions;
            LinearLayout imgOptions = ViewBindings.findChildViewById(rootView, id);
            if (imgOptions == null) {
                break missingId;
            }

            id = R.id.imgPlayPause;
            ImageView imgPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayPause == null) {
                break missingId;
            }

            id = R.id.imgPrevious;
            ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
            if (imgPrevious == null) {
                break missingId;
            }

            id = R.id.imgReorder_NowPlaying;
            ImageView imgReorderNowPlaying = ViewBindings.findChildViewById(rootView, id);
            if (imgReorderNowPlaying == null) {
                break missingId;
            }

            id = R.id.imgRepeatOne;
            ImageView imgRepeatOne = ViewBindings.findChildViewById(rootView, id);
            if (imgRepeatOne == null) {
                break missingId;
            }

            id = R.id.imgShare;
            LinearLayout imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.imgShuffle;
            ImageView imgShuffle = ViewBindings.findChildViewById(rootView, id);
            if (imgShuffle == null) {
                break missingId;
            }

            id = R.id.imgVolumeDown;
            ImageView imgVolumeDown = ViewBindings.findChildViewById(rootView, id);
            if (imgVolumeDown == null) {
                break missingId;
            }

            id = R.id.imgVolumeUp;
            ImageView imgVolumeUp = ViewBindings.findChildViewById(rootView, id);
            if (imgVolumeUp == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            NVAdView layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            id = R.id.layoutCarouselContainer;
            FrameLayout layoutCarouselContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutCarouselContainer == null) {
                break missingId;
            }

            // No lookup here, because the root itself fills this role, so there is no null check.
            // A root of another class fails with ClassCastException at this point, after the 21
            // lookups above have succeeded.
            CoordinatorLayout layoutContainerRoot = (CoordinatorLayout) rootView;

            id = R.id.layoutContainerScrollView;
            LinearLayout layoutContainerScrollView = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerScrollView == null) {
                break missingId;
            }

            id = R.id.layoutControlsContainer;
            LinearLayout layoutControlsContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutControlsContainer == null) {
                break missingId;
            }

            id = R.id.layoutLyricsContainer;
            // Looked up as a plain View because only its presence is checked here. The typed views
            // inside it are handled by the nested binding.
            View layoutLyricsContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutLyricsContainer == null) {
                break missingId;
            }
            // Wraps the found container. Any exception thrown by this nested bind propagates
            // straight out of this method and does not go through the missingId path.
            ContentDetailsOldStuffBinding binding_layoutLyricsContainer = ContentDetailsOldStuffBinding.bind(layoutLyricsContainer);

            id = R.id.layoutVolumeControl;
            LinearLayout layoutVolumeControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutVolumeControl == null) {
                break missingId;
            }

            id = R.id.recyclerViewRelateds;
            RecyclerView recyclerViewRelateds = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewRelateds == null) {
                break missingId;
            }

            id = R.id.recyclerViewSlider;
            AutoPlayRecyclerView recyclerViewSlider = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSlider == null) {
                break missingId;
            }

            id = R.id.seekBarMain;
            SeekBar seekBarMain = ViewBindings.findChildViewById(rootView, id);
            if (seekBarMain == null) {
                break missingId;
            }

            id = R.id.seekBarVolume;
            SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
            if (seekBarVolume == null) {
                break missingId;
            }

            id = R.id.spaceBottomNavigationBar;
            Space spaceBottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottomNavigationBar == null) {
                break missingId;
            }

            id = R.id.spaceTopStatusBar;
            Space spaceTopStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (spaceTopStatusBar == null) {
                break missingId;
            }

            id = R.id.txtInfoMediaName;
            TextView txtInfoMediaName = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoMediaName == null) {
                break missingId;
            }

            id = R.id.txtInfoPlaysCount;
            TextView txtInfoPlaysCount = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoPlaysCount == null) {
                break missingId;
            }

            id = R.id.txtTimeDuration;
            TextView txtTimeDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtTimeDuration == null) {
                break missingId;
            }

            id = R.id.txtTimeSpend;
            TextView txtTimeSpend = ViewBindings.findChildViewById(rootView, id);
            if (txtTimeSpend == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewCarouselShield;
            View viewCarouselShield = ViewBindings.findChildViewById(rootView, id);
            if (viewCarouselShield == null) {
                break missingId;
            }

            id = R.id.viewPagerMain;
            ViewPager viewPagerMain = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerMain == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. rootView is cast again because the
            // parameter is typed View, and the same object goes in both as the root and as
            // layoutContainerRoot.
            return new ActivitySongPlayerBinding((CoordinatorLayout) rootView,
                    downloadButtonProgressCtrlDownload, imgAdd2UserPlaylist,
                    imgAdd2UserPlaylistNowPlaying, imgArtist, imgBackgroundBlur,
                    imgDownloadNowPlaying, imgLiveLyrics, imgLyrics, imgMyMusic, imgNext,
                    imgOptions, imgPlayPause, imgPrevious, imgReorderNowPlaying, imgRepeatOne,
                    imgShare, imgShuffle, imgVolumeDown, imgVolumeUp, layoutAds,
                    layoutCarouselContainer, layoutContainerRoot, layoutContainerScrollView,
                    layoutControlsContainer, binding_layoutLyricsContainer, layoutVolumeControl,
                    recyclerViewRelateds, recyclerViewSlider, seekBarMain, seekBarVolume,
                    spaceBottomNavigationBar, spaceTopStatusBar, txtInfoMediaName,
                    txtInfoPlaysCount, txtTimeDuration, txtTimeSpend, txtTitle, viewCarouselShield,
                    viewPagerMain);
        }
        // Reached only through a break, with id still holding the failed lookup. getResourceName
        // turns it into a full resource name, so if imgNext were absent, the message would name
        // the imgNext id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The type is NullPointerException even though nothing was dereferenced, so callers that
        // handle this failure must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
