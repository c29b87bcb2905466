/*
 * Binds the song player screen's inflated layout to typed view references, so callers get every
 * control as a final, non-null field and never look views up by id. Callers obtain an instance
 * through inflate, which inflates the layout resource and then calls bind, or through bind on a
 * view that is already inflated. bind finds each view in turn and fails on the first one that is
 * missing. After that, the binding only holds references; all state stays in the views themselves.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedAspectRatioedCustom;
import com.raldebex.app.customView.switcher.ImageSwitcherCustom;
import com.raldebex.app.customView.switcher.TextSwitcherCustom;

public final class ActivitySongPlayerNewBackupBinding implements ViewBinding {
    /**
     * The root that inflate produced or bind received. It is the same object as
     * layoutContainerRoot, and getRoot returns it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ImageButton btnExpandCollapse;

    @NonNull
    public final ImageSwitcherCustom btnFavorite;

    @NonNull
    public final ImageButton btnInfo;

    @NonNull
    public final ImageButton btnOptions;

    /**
     * The primary play/pause control. bind finds it by its own id, separately from
     * btnPlayPauseSecondary, so the layout holds two distinct views that callers must update on
     * their own.
     */
    @NonNull
    public final ImageSwitcherCustom btnPlayPause;

    @NonNull
    public final ImageSwitcherCustom btnPlayPauseSecondary;

    @NonNull
    public final ImageSwitcherCustom btnRepeatOne;

    @NonNull
    public final ImageButton btnSeekBackward;

    /**
     * The secondary seek buttons mirror the primary pair in the same way: each is a separate view
     * with its own id, and none is derived from another.
     */
    @NonNull
    public final ImageButton btnSeekBackwardSecondary;

    @NonNull
    public final ImageButton btnSeekForward;

    @NonNull
    public final ImageButton btnSeekForwardSecondary;

    @NonNull
    public final ImageSwitcherCustom btnShuffle;

    @NonNull
    public final DownloadButtonProgress downloadButtonProgressCtrlDownload;

    @NonNull
    public final ImageViewRoundedAspectRatioedCustom imgMain;

    @NonNull
    public final FrameLayout layoutAds;

    @NonNull
    public final LinearLayout layoutContainerControls;

    @NonNull
    public final LinearLayout layoutContainerExtra;

    @NonNull
    public final LinearLayout layoutContainerExtraHeader;

    /**
     * This field is a nested binding, not a view. bind wraps the included view with
     * LayoutExtraInfoSongPlayerNewBinding.bind, and callers reach that layout's children through
     * this object.
     */
    @NonNull
    public final LayoutExtraInfoSongPlayerNewBinding layoutContainerExtraInfo;

    @NonNull
    public final LinearLayout layoutContainerImageOverlayControls;

    @NonNull
    public final LinearLayout layoutContainerNextSong;

    /**
     * This refers to the root itself, not to a child. bind casts rootView instead of searching for
     * an id, so it is always the same instance as the private rootView field.
     */
    @NonNull
    public final CoordinatorLayout layoutContainerRoot;

    @NonNull
    public final ConstraintLayout layoutContainerTop;

    @NonNull
    public final LinearLayout layoutContainerUpNext;

    @NonNull
    public final MotionLayout motionLayoutMain;

    /**
     * The up-next list. This binding only holds the reference; any adapter or layout manager must
     * be attached by the caller.
     */
    @NonNull
    public final RecyclerView recyclerViewUpNext;

    @NonNull
    public final AppCompatSeekBar seekBarMain;

    @NonNull
    public final TextSwitcherCustom txtArtistName;

    @NonNull
    public final TextSwitcherCustom txtMediaName;

    @NonNull
    public final TextSwitcherCustom txtTimeDuration;

    @NonNull
    public final TextSwitcherCustom txtTimeSpend;

    @NonNull
    public final TextSwitcherCustom txtUpNext;

    @NonNull
    public final TextView txtUpNextTitle;

    /**
     * The constructor is private, so bind is the only way to build an instance. It stores each
     * reference without checking it, which leaves the non-null guarantee to bind's lookups.
     */
    private ActivitySongPlayerNewBackupBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageButton btnClose, @NonNull ImageButton btnExpandCollapse,
            @NonNull ImageSwitcherCustom btnFavorite, @NonNull ImageButton btnInfo,
            @NonNull ImageButton btnOptions, @NonNull ImageSwitcherCustom btnPlayPause,
            @NonNull ImageSwitcherCustom btnPlayPauseSecondary,
            @NonNull ImageSwitcherCustom btnRepeatOne, @NonNull ImageButton btnSeekBackward,
            @NonNull ImageButton btnSeekBackwardSecondary, @NonNull ImageButton btnSeekForward,
            @NonNull ImageButton btnSeekForwardSecondary, @NonNull ImageSwitcherCustom btnShuffle,
            @NonNull DownloadButtonProgress downloadButtonProgressCtrlDownload,
            @NonNull ImageViewRoundedAspectRatioedCustom imgMain, @NonNull FrameLayout layoutAds,
            @NonNull LinearLayout layoutContainerControls,
            @NonNull LinearLayout layoutContainerExtra,
            @NonNull LinearLayout layoutContainerExtraHeader,
            @NonNull LayoutExtraInfoSongPlayerNewBinding layoutContainerExtraInfo,
            @NonNull LinearLayout layoutContainerImageOverlayControls,
            @NonNull LinearLayout layoutContainerNextSong, @NonNull CoordinatorLayout layoutContainerRoot,
            @NonNull ConstraintLayout layoutContainerTop,
            @NonNull LinearLayout layoutContainerUpNext, @NonNull MotionLayout motionLayoutMain,
            @NonNull RecyclerView recyclerViewUpNext, @NonNull AppCompatSeekBar seekBarMain,
            @NonNull TextSwitcherCustom txtArtistName, @NonNull TextSwitcherCustom txtMediaName,
            @NonNull TextSwitcherCustom txtTimeDuration, @NonNull TextSwitcherCustom txtTimeSpend,
            @NonNull TextSwitcherCustom txtUpNext, @NonNull TextView txtUpNextTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnExpandCollapse = btnExpandCollapse;
        this.btnFavorite = btnFavorite;
        this.btnInfo = btnInfo;
        this.btnOptions = btnOptions;
        this.btnPlayPause = btnPlayPause;
        this.btnPlayPauseSecondary = btnPlayPauseSecondary;
        this.btnRepeatOne = btnRepeatOne;
        this.btnSeekBackward = btnSeekBackward;
        this.btnSeekBackwardSecondary = btnSeekBackwardSecondary;
        this.btnSeekForward = btnSeekForward;
        this.btnSeekForwardSecondary = btnSeekForwardSecondary;
        this.btnShuffle = btnShuffle;
        this.downloadButtonProgressCtrlDownload = downloadButtonProgressCtrlDownload;
        this.imgMain = imgMain;
        this.layoutAds = layoutAds;
        this.layoutContainerControls = layoutContainerControls;
        this.layoutContainerExtra = layoutContainerExtra;
        this.layoutContainerExtraHeader = layoutContainerExtraHeader;
        this.layoutContainerExtraInfo = layoutContainerExtraInfo;
        this.layoutContainerImageOverlayControls = layoutContainerImageOverlayControls;
        this.layoutContainerNextSong = layoutContainerNextSong;
        this.layoutContainerRoot = layoutContainerRoot;
        this.layoutContainerTop = layoutContainerTop;
        this.layoutContainerUpNext = layoutContainerUpNext;
        this.motionLayoutMain = motionLayoutMain;
        this.recyclerViewUpNext = recyclerViewUpNext;
        this.seekBarMain = seekBarMain;
        this.txtArtistName = txtArtistName;
        this.txtMediaName = txtMediaName;
        this.txtTimeDuration = txtTimeDuration;
        this.txtTimeSpend = txtTimeSpend;
        this.txtUpNext = txtUpNext;
        this.txtUpNextTitle = txtUpNextTitle;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout that the binding was built from. Callers typically pass
        // this view to setContentView or add it to a container.
        return rootView;
    }

    @NonNull
    public static ActivitySongPlayerNewBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root gets no layout params from any
        // container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySongPlayerNewBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching is requested. The parent is
        // still passed so the inflater can build layout params for the root from it. Attaching is
        // then done by hand below, which keeps root pointing at the inflated layout's own root and
        // not at the parent. Because of this, parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_song_player_new_backup, parent, false);
        if (attachToParent) {
            // Attaching happens before bind. bind only reads views by id, so attaching first does
            // not change which views it finds.
            parent.addView(root);
        }
        // If the layout resource lacks any expected id, bind throws at this point. The root may
        // then already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySongPlayerNewBackupBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // This labeled block is the failure path. Each break jumps out to the code after the
        // block, and only a run in which every lookup succeeds reaches the return inside it.
        // Reaching the lines after the block therefore always means exactly one lookup came back
        // null.
        missingId: {
            id = R.id.btnClose;
            // The type of findChildViewById's generic result is inferred from the variable. If a
            // view has the right id but a different class, the assignment throws
            // ClassCastException instead of taking the missing-id path.
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnExpandCollapse;
            ImageButton btnExpandCollapse = ViewBindings.findChildViewById(rootView, id);
            if (btnExpandCollapse == null) {
                break missingId;
            }

            id = R.id.btnFavorite;
            ImageSwitcherCustom btnFavorite = ViewBindings.findChildViewById(rootView, id);
            if (btnFavorite == null) {
                break missingId;
            }

            id = R.id.btnInfo;
            ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnInfo == null) {
                break missingId;
            }

            id = R.id.btnOptions;
            ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
            if (btnOptions == null) {
                break missingId;
            }

            id = R.id.btnPlayPause;
            ImageSwitcherCustom btnPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause == null) {
                break missingId;
            }

            id = R.id.btnPlayPauseSecondary;
            ImageSwitcherCustom btnPlayPauseSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPauseSecondary == null) {
                break missingId;
            }

            id = R.id.btnRepeatOne;
            ImageSwitcherCustom btnRepeatOne = ViewBindings.findChildViewById(rootView, id);
            if (btnRepeatOne == null) {
                break missingId;
            }

            id = R.id.btnSeekBackward;
            ImageButton btnSeekBackward = ViewBindings.findChildViewById(rootView, id);
            if (btnSeekBackward == null) {
                break missingId;
            }

            id = R.id.btnSeekBackwardSecondary;
            ImageButton btnSeekBackwardSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btnSeekBackwardSecondary == null) {
                break missingId;
            }

            id = R.id.btnSeekForward;
            ImageButton btnSeekForward = ViewBindings.findChildViewById(rootView, id);
            if (btnSeekForward == null) {
                break missingId;
            }

            id = R.id.btnSeekForwardSecondary;
            ImageButton btnSeekForwardSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btnSeekForwardSecondary == null) {
                break missingId;
            }

            id = R.id.btnShuffle;
            ImageSwitcherCustom btnShuffle = ViewBindings.findChildViewById(rootView, id);
            if (btnShuffle == null) {
                break missingId;
            }

            id = R.id.downloadButtonProgressCtrlDownload;
            // DownloadButtonProgress comes from an external library. Any view with this id must be
            // of that class, or the assignment fails as described above.
            DownloadButtonProgress downloadButtonProgressCtrlDownload = ViewBindings.findChildViewById(rootView, id);
            if (downloadButtonProgressCtrlDownload == null) {
                break missingId;
            }

            id = R.id.imgMain;
            ImageViewRoundedAspectRatioedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
            if (imgMain == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            id = R.id.layoutContainerControls;
            LinearLayout layoutContainerControls = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerControls == null) {
                break missingId;
            }

            id = R.id.layoutContainerExtra;
            LinearLayout layoutContainerExtra = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerExtra == null) {
                break missingId;
            }

            id = R.id.layoutContainerExtraHeader;
            LinearLayout layoutContainerExtraHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerExtraHeader == null) {
                break missingId;
            }

            id = R.id.layoutContainerExtraInfo;
            // Typed only as View, because the view's concrete class is not needed here. It is only
            // handed to the nested binding's bind and is never stored directly.
            View layoutContainerExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerExtraInfo == null) {
                break missingId;
            }
            // This nested bind runs only after the null check above, so it always receives a
            // non-null view. Any exception it throws propagates unchanged, without going through
            // this method's missingId path.
            LayoutExtraInfoSongPlayerNewBinding binding_layoutContainerExtraInfo = LayoutExtraInfoSongPlayerNewBinding.bind(layoutContainerExtraInfo);

            id = R.id.layoutContainerImageOverlayControls;
            LinearLayout layoutContainerImageOverlayControls = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerImageOverlayControls == null) {
                break missingId;
            }

            id = R.id.layoutContainerNextSong;
            LinearLayout layoutContainerNextSong = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerNextSong == null) {
                break missingId;
            }

            // The root is not looked up by id. It is cast directly, so a root that is not a
            // CoordinatorLayout fails with ClassCastException rather than the missing-view
            // NullPointerException. This step leaves id unchanged, but it can never cause a break,
            // so the id-based report is never wrong because of it.
            CoordinatorLayout layoutContainerRoot = (CoordinatorLayout) rootView;

            id = R.id.layoutContainerTop;
            ConstraintLayout layoutContainerTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerTop == null) {
                break missingId;
            }

            id = R.id.layoutContainerUpNext;
            LinearLayout layoutContainerUpNext = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerUpNext == null) {
                break missingId;
            }

            id = R.id.motionLayoutMain;
            // A MotionLayout is needed here. Any transitions it runs are defined by the layout
            // resource, not by this class.
            MotionLayout motionLayoutMain = ViewBindings.findChildViewById(rootView, id);
            if (motionLayoutMain == null) {
                break missingId;
            }

            id = R.id.recyclerViewUpNext;
            RecyclerView recyclerViewUpNext = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewUpNext == null) {
                break missingId;
            }

            id = R.id.seekBarMain;
            // AppCompatSeekBar is the expected type. A plain SeekBar with this id would fail the
            // cast on this line.
            AppCompatSeekBar seekBarMain = ViewBindings.findChildViewById(rootView, id);
            if (seekBarMain == null) {
                break missingId;
            }

            id = R.id.txtArtistName;
            TextSwitcherCustom txtArtistName = ViewBindings.findChildViewById(rootView, id);
            if (txtArtistName == null) {
                break missingId;
            }

            id = R.id.txtMediaName;
            TextSwitcherCustom txtMediaName = ViewBindings.findChildViewById(rootView, id);
            if (txtMediaName == null) {
                break missingId;
            }

            id = R.id.txtTimeDuration;
            TextSwitcherCustom txtTimeDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtTimeDuration == null) {
                break missingId;
            }

            id = R.id.txtTimeSpend;
            TextSwitcherCustom txtTimeSpend = ViewBindings.findChildViewById(rootView, id);
            if (txtTimeSpend == null) {
                break missingId;
            }

            id = R.id.txtUpNext;
            TextSwitcherCustom txtUpNext = ViewBindings.findChildViewById(rootView, id);
            if (txtUpNext == null) {
                break missingId;
            }

            id = R.id.txtUpNextTitle;
            TextView txtUpNextTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtUpNextTitle == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. Many of them
            // share a type, such as the ImageButtons, the LinearLayouts and the
            // TextSwitcherCustoms, so swapping two would still compile but would wire the wrong
            // views to the fields. rootView is passed twice in effect: once as the cast root and
            // again as layoutContainerRoot.
            return new ActivitySongPlayerNewBackupBinding((CoordinatorLayout) rootView, btnClose,
                    btnExpandCollapse, btnFavorite, btnInfo, btnOptions, btnPlayPause,
                    btnPlayPauseSecondary, btnRepeatOne, btnSeekBackward, btnSeekBackwardSecondary,
                    btnSeekForward, btnSeekForwardSecondary, btnShuffle,
                    downloadButtonProgressCtrlDownload, imgMain, layoutAds, layoutContainerControls,
                    layoutContainerExtra, layoutContainerExtraHeader, binding_layoutContainerExtraInfo,
                    layoutContainerImageOverlayControls, layoutContainerNextSong, layoutContainerRoot,
                    layoutContainerTop, layoutContainerUpNext, motionLayoutMain, recyclerViewUpNext,
                    seekBarMain, txtArtistName, txtMediaName, txtTimeDuration, txtTimeSpend,
                    txtUpNext, txtUpNextTitle);
        }
        // Here id still holds the last id assigned before the failing lookup, because each break
        // comes right after its own assignment. For example, if btnInfo is absent, id equals
        // R.id.btnInfo and no later lookup runs, so the name resolved here is the one for btnInfo.
        // getResourceName turns the numeric id into its package, type and entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown to signal a missing view. Callers that inflate a layout
        // which must contain every id should treat this as a mismatch between the layout and this
        // binding. It is not a recoverable runtime state.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
