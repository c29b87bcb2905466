/*
 * Shows MediaBase items as rows as wide as the device, each with artist and media names, a cover
 * image, a "new" badge, an options button and an optional download progress button. Taps, long
 * presses and the options button go to the listener; the options button and long presses also
 * receive the whole current list. When downloads are shown, the adapter asks its DownloadManager
 * for each item's status and, while an item is queued or downloading, registers a progress
 * callback keyed by post id. Each holder remembers the item it is bound to, so callbacks left over
 * from an earlier bind can tell when the holder has been recycled.
 */
package com.raldebex.app.adapter.media_base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.controller.DateTimeController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdapterMediaBaseFullWidth extends RecyclerView.Adapter<AdapterMediaBaseFullWidth.ViewHolder> {

    private final Context context;
    private final RecyclerViewMediaBaseItemListener listener;
    private List<MediaBase> mediaList;

    /**
     * Both flags are read in onBindViewHolder, so changing them through the setters affects rows
     * only when they are next bound.
     */
    private boolean showOptions, showDownload;
    /**
     * Null selects the default row layout; any non-null theme selects the theme_default layout.
     */
    private ThemeController.ThemeName themeName = null;

    /**
     * Null only when the adapter is built without a context; binding then treats every item's
     * download status as NONE.
     */
    @Nullable
    private final DownloadManager downloadManager;
    private final boolean disableFading;

    public AdapterMediaBaseFullWidth(Context context,
                                     List<MediaBase> mediaList,
                                     RecyclerViewMediaBaseItemListener listener) {
        // Defaults for the shortest form: options shown, downloads hidden, fading kept and no
        // theme.
        this(context, mediaList, listener, true, false);
    }

    public AdapterMediaBaseFullWidth(Context context,
                                     List<MediaBase> mediaList,
                                     RecyclerViewMediaBaseItemListener listener,
                                     boolean showOptions,
                                     boolean showDownload) {
        this(context, mediaList, listener, showOptions, showDownload, false);
    }

    public AdapterMediaBaseFullWidth(Context context,
                                     List<MediaBase> mediaList,
                                     RecyclerViewMediaBaseItemListener listener,
                                     boolean showOptions,
                                     boolean showDownload,
                                     boolean disableFading) {
        this(context, mediaList, listener, showOptions, showDownload, disableFading, null);
    }

    public AdapterMediaBaseFullWidth(Context context,
                                     List<MediaBase> mediaList,
                                     RecyclerViewMediaBaseItemListener listener,
                                     boolean showOptions,
                                     boolean showDownload,
                                     boolean disableFading,
                                     ThemeController.ThemeName themeName) {

        this.context = context;
        // Copies the caller's list so later changes to it do not reach the adapter; a null list
        // here throws a NullPointerException.
        this.mediaList = new ArrayList<>(mediaList);
        this.listener = listener;
        this.showOptions = showOptions;

        if (context != null)
            this.downloadManager = new DownloadManager(context);
        else
            this.downloadManager = null;

        this.showDownload = showDownload;
        this.disableFading = disableFading;
        this.themeName = themeName;
    }

    public void updateAuto(List<MediaBase> newItems) {

        CoreDiffUtils.updateAutoMediaBase(this.mediaList, newItems, this);
        // The new items are copied after the diff helper has seen the old list, so the caller can
        // keep changing its own list without altering what is displayed.
        mediaList = new ArrayList<>(newItems);
    }

    @NonNull
    @Override
    public AdapterMediaBaseFullWidth.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only whether a theme was given matters here; its actual value does not change which
        // layout is inflated.
        if (themeName == null)
            return new ViewHolder(
                    LayoutInflater.from(context).
                            inflate(R.layout.layout_item_media_base_full_width, parent, false));
        else
            return new ViewHolder(
                    LayoutInflater.from(context).
                            inflate(R.layout.layout_item_media_base_full_width_theme_default, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        try {

            final MediaBase mediaBase = mediaList.get(position);
            // Recorded on every bind so that download callbacks and the cancel handler use the
            // item this holder shows now, not the one it showed when they were created.
            holder.boundMediaBase = mediaBase;

            // Assumes the context is an Activity; any other context throws a ClassCastException,
            // which the catch below prints, and the row is left partly bound.
            final int deviceWidth = Utility.getDeviceWidth((Activity) context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(deviceWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.layoutContainer.setLayoutParams(layoutParams);


            holder.txtArtistName.setText(mediaBase.getArtistName());
            holder.txtMediaName.setText(mediaBase.getMediaName());
            // With fading disabled the image goes through ImageLoaderUtility with a null third
            // argument instead of the view's own setImageURL loader.
            if (disableFading)
                ImageLoaderUtility.loadImage(mediaBase.getImageCoverLink(), holder.imgMain, null);
            else
                holder.imgMain.setImageURL(mediaBase.getImageCoverLink());

            holder.imgNewSign.setVisibility((DateTimeController.isNew(mediaBase.getDateAdded())) ? View.VISIBLE : View.GONE);

            if (showOptions)
                holder.imgOptions.setVisibility(View.VISIBLE);
            else
                holder.imgOptions.setVisibility(View.GONE);

            // The options button reports the same event as a long press and passes the full
            // current list along with the item.
            holder.imgOptions.setOnClickListener(v -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(mediaBase, mediaList);
            });

            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null)
                    listener.onRecyclerViewItemClick(mediaBase);
            }).setOnLongClickRunnable(() -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(mediaBase, mediaList);
            });


            if (showDownload) {

                DownloadManager.DownloadStatus downloadStatus =
                        (downloadManager != null) ? downloadManager.getDownloadStatus(mediaBase) : DownloadManager.DownloadStatus.NONE;

                switch (downloadStatus) {
                    case DOWNLOADED:
                        holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);
                        holder.downloadButtonProgressMain.setFinish();
                        break;
                    case QUEUED:
                        holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);
                        holder.downloadButtonProgressMain.setIndeterminate();

                        downloadManager.registerListenerForPostIdIfNotExits(mediaBase.getPostId(), (downloadStatus1, downloadPercent, postId) -> {
                            // Skips the update when the holder has since been rebound to a
                            // different post, for example after scrolling recycled it; the
                            // callback is still registered for the old post id.
                            if (!Objects.equals(holder.boundMediaBase.getPostId(), mediaBase.getPostId()))
                                return;
                            switch (downloadStatus1) {
                                case DOWNLOADING:
                                    holder.downloadButtonProgressMain.setDeterminate();
                                    break;
                                case DOWNLOADED:
                                    holder.downloadButtonProgressMain.setFinish();
                                    break;
                                case NONE:
                                    holder.downloadButtonProgressMain.setVisibility(View.GONE);
                                    break;
                            }

                            // Progress is applied after every status change, including NONE, where
                            // the button is already hidden.
                            holder.downloadButtonProgressMain.setCurrentProgress(downloadPercent);
                        });
                        break;
                    case DOWNLOADING:
                        holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);

                        downloadManager.registerListenerForPostIdIfNotExits(mediaBase.getPostId(), (downloadStatus1, downloadPercent, postId) -> {
                            if (!Objects.equals(holder.boundMediaBase.getPostId(), mediaBase.getPostId()))
                                return;
                            switch (downloadStatus1) {
                                case DOWNLOADING:
                                    holder.downloadButtonProgressMain.setDeterminate();
                                    break;
                                case DOWNLOADED:
                                    holder.downloadButtonProgressMain.setFinish();
                                    break;
                                case NONE:
                                    holder.downloadButtonProgressMain.setVisibility(View.GONE);
                                    break;
                            }

                            holder.downloadButtonProgressMain.setCurrentProgress(downloadPercent);
                        });
                        break;
                    case NONE:
                        holder.downloadButtonProgressMain.setVisibility(View.GONE);
                        break;
                }

                // The click listener is created once per holder and reused on later binds, so
                // rebinding does not add one more listener each time.
                if (holder.downloadClickListener == null) {
                    holder.downloadClickListener = new DownloadButtonProgress.OnClickListener() {
                        @Override
                        public void onIdleButtonClick(View v) {

                        }

                        @Override
                        public void onCancelButtonClick(View v) {
                            // Cancels the download of the item currently bound, read from the
                            // holder at tap time, and hides the button even when nothing could be
                            // cancelled.
                            if (downloadManager != null && holder.boundMediaBase != null)
                                downloadManager.cancelDownload(holder.boundMediaBase);
                            holder.downloadButtonProgressMain.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFinishButtonClick(View v) {

                        }
                    };
                    holder.downloadButtonProgressMain.addOnClickListener(holder.downloadClickListener);
                }
            } else {
                // When downloads are not shown, the button is hidden explicitly, because a
                // recycled holder may still show it from an earlier bind.
                holder.downloadButtonProgressMain.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAnimationToView(View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // Normally non-null, since the constructor and updateAuto store copies; it becomes null
        // only through setMediaList(null).
        return (mediaList == null) ? 0 : mediaList.size();
    }


    public List<MediaBase> getMediaList() {
        return mediaList;
    }

    public AdapterMediaBaseFullWidth setMediaList(List<MediaBase> mediaList) {
        // Unlike updateAuto, this stores the given list without copying it and without notifying
        // the RecyclerView.
        this.mediaList = mediaList;
        return this;
    }

    public boolean isShowOptions() {
        return showOptions;
    }

    public AdapterMediaBaseFullWidth setShowOptions(boolean showOptions) {
        this.showOptions = showOptions;
        return this;
    }

    public boolean isShowDownload() {
        return showDownload;
    }

    public AdapterMediaBaseFullWidth setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        return this;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        FrameLayout layoutContainer;
        ImageViewRoundedCustom imgMain;
        TextView txtMediaName;
        TextView txtArtistName;
        ImageView imgOptions;
        ImageView imgNewSign;
        DownloadButtonProgress downloadButtonProgressMain;
        /**
         * The item from the latest bind, compared by post id inside download callbacks; null until
         * the first bind.
         */
        MediaBase boundMediaBase;
        /**
         * Set on the first bind that shows downloads and kept for the life of the holder.
         */
        DownloadButtonProgress.OnClickListener downloadClickListener;
        private final ViewHolderTouchHandler touchHandler;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgMain = itemView.findViewById(R.id.imgMain);
            txtMediaName = itemView.findViewById(R.id.txtMediaName);
            txtArtistName = itemView.findViewById(R.id.txtArtistName);
            imgOptions = itemView.findViewById(R.id.imgOptions);
            imgNewSign = itemView.findViewById(R.id.imgNewSign);
            downloadButtonProgressMain = itemView.findViewById(R.id.downloadButtonProgressMain);
            // Built once per holder; each bind installs fresh click and long-click runnables on it
            // for the current item.
            touchHandler = new ViewHolderTouchHandler(itemView);
        }
    }
}
