/*
 * Binds SongMedia items into full-width rows that can be reordered by dragging, removed through a
 * delete button or opened through an options button, with optional download-progress indicators.
 * onCreateViewHolder picks one of two row layouts by whether a theme name was given.
 * onBindViewHolder fills each row, decides which of the drag, options and remove controls to show,
 * and wires them to the item, delete and touch-helper listeners. When downloads are shown, each
 * row reads its status from the adapter's DownloadManager and subscribes to progress, guarded by
 * the item the holder currently shows. Chained setters change the configuration without notifying
 * the RecyclerView.
 */
package com.raldebex.app.adapter.song_media_base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.controller.DateTimeController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;

import java.util.List;

public class AdapterSongMediaFullWidthReorderDelete extends RecyclerView.Adapter<AdapterSongMediaFullWidthReorderDelete.ViewHolder> implements ItemTouchHelperListener {

    /**
     * Receives the item when its remove button is tapped; when null, taps do nothing.
     */
    private final DeleteListener deleteListener;
    private Context context;
    private List<SongMedia> songMediaList;
    private RecyclerViewMediaBaseItemListener listener;
    private ItemTouchHelperListener itemTouchHelperListener;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Read on every bind; when true it overrides showRemove, so only the drag handle shows.
     */
    private boolean reorderModeEnabled;
    /**
     * Created from the context at construction. If setDownloadManager replaces it with null, later
     * binds hide the download button.
     */
    private DownloadManager downloadManager;
    private boolean showDownload;
    private boolean showRemove;
    /**
     * Only checked for null to choose the row layout; its value is not otherwise read here.
     */
    private final ThemeController.ThemeName themeName;

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public AdapterSongMediaFullWidthReorderDelete(Context context, List<SongMedia> songMediaList, RecyclerViewMediaBaseItemListener listener, ItemTouchHelperListener itemTouchHelperListener, ItemTouchHelper itemTouchHelper, DeleteListener deleteListener, boolean reorderModeEnabled, boolean showDownload, boolean showRemove) {
        // Passes a null theme, which selects the plain row layout.
        this(context, songMediaList, listener, itemTouchHelperListener, itemTouchHelper, deleteListener, reorderModeEnabled, showDownload, showRemove, null);
    }

    public AdapterSongMediaFullWidthReorderDelete(Context context, List<SongMedia> songMediaList, RecyclerViewMediaBaseItemListener listener, ItemTouchHelperListener itemTouchHelperListener, ItemTouchHelper itemTouchHelper, DeleteListener deleteListener, boolean reorderModeEnabled, boolean showDownload, boolean showRemove, ThemeController.ThemeName themeName) {
        this.context = context;
        this.songMediaList = songMediaList;
        this.listener = listener;
        this.itemTouchHelperListener = itemTouchHelperListener;
        this.itemTouchHelper = itemTouchHelper;
        this.reorderModeEnabled = reorderModeEnabled;
        this.downloadManager = new DownloadManager(context);
        this.showDownload = showDownload;
        this.showRemove = showRemove;
        this.deleteListener = deleteListener;
        this.themeName = themeName;
    }

    public boolean isInReorderMode() {
        return reorderModeEnabled;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any non-null theme, whatever its value, selects the theme_default layout.
        if (themeName == null)
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_song_media_full_width_reorder_delete, parent, false));
        else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_song_media_full_width_reorder_delete_theme_default, parent, false));
        }

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            SongMedia songMedia = songMediaList.get(position);
            // Recorded before anything else, so the progress callbacks below can compare against
            // it.
            holder.boundSongMedia = songMedia;
            // Requires an Activity context; any other Context throws here, and the catch skips the
            // rest of the binding.
            final int width = Utility.getDeviceWidth((Activity) context);
            holder.layoutContainer.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));

            holder.txtArtistName.setText(songMedia.getArtistName());
            holder.txtMediaName.setText(songMedia.getMediaName());

            ImageLoaderUtility.loadImage(songMedia.getImageLink(), holder.imgMain, null);

            holder.imgNewSign.setVisibility(DateTimeController.isNew(songMedia.getDateAdded()) ?
                    View.VISIBLE : View.GONE);

            holder.layoutContainer.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(songMedia);
                }
            });

            holder.layoutContainer.setOnLongClickListener(view -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(songMedia, SongMedia.castToMediaBase(songMediaList));
                }
                return true;
            });

            // Exactly one control shows for each pair of flags. Example: reorderModeEnabled false
            // with showRemove true shows only the remove button; reorderModeEnabled true shows
            // only the drag handle whatever showRemove says.
            if (reorderModeEnabled) {
                holder.imgDrag.setVisibility(View.VISIBLE);
                holder.imgOptions.setVisibility(View.GONE);
                holder.imgRemove.setVisibility(View.GONE);
            } else {
                if (showRemove) {
                    holder.imgDrag.setVisibility(View.GONE);
                    holder.imgOptions.setVisibility(View.GONE);
                    holder.imgRemove.setVisibility(View.VISIBLE);
                } else {
                    holder.imgDrag.setVisibility(View.GONE);
                    holder.imgOptions.setVisibility(View.VISIBLE);
                    holder.imgRemove.setVisibility(View.GONE);
                }

            }

            // Listeners go on all three controls on every bind, even hidden ones. Each captures
            // this bind's item, so a recycled row reports the item it now shows.
            holder.imgRemove.setOnClickListener(view -> {
                if (deleteListener != null) {
                    deleteListener.onItemDeleted(songMedia);
                }
            });

            holder.imgOptions.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(songMedia, SongMedia.castToMediaBase(songMediaList));
                }
            });

            // The first touch on the handle starts the drag through the current itemTouchHelper
            // field. Down and up are consumed, and other actions pass on.
            holder.imgDrag.setOnTouchListener((view, event) -> {
                switch (MotionEventCompat.getActionMasked(event)) {

                    case MotionEvent.ACTION_DOWN:
                        itemTouchHelper.startDrag(holder);
                        return true;

                    case MotionEvent.ACTION_UP:
                        return true;

                    default:
                        break;

                }
                return false;
            });

            // Downloads off or no manager hides the button; otherwise DOWNLOADED shows it
            // finished, NONE hides it, and DOWNLOADING or QUEUED show it and subscribe to
            // progress.
            if (showDownload) {
                if (downloadManager != null) {
                    DownloadManager.DownloadStatus status = downloadManager.getDownloadStatus(songMedia);

                    switch (status) {

                        case DOWNLOADED:
                            holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);
                            holder.downloadButtonProgressMain.setFinish();
                            break;

                        case DOWNLOADING:
                            holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);

                            downloadManager.registerListenerForPostIdIfNotExits(songMedia.getPostId(), (status1, currentProgress, progressMessage) -> {
                                // A reference comparison: the callback acts only while the holder
                                // still holds this exact SongMedia instance, so an equal item from
                                // a list later passed to setSongMediaList fails the check.
                                if (holder.boundSongMedia != songMedia) return;
                                switch (status1) {

                                    case DOWNLOADED:
                                        holder.downloadButtonProgressMain.setFinish();
                                        break;

                                    case DOWNLOADING:
                                        holder.downloadButtonProgressMain.setDeterminate();
                                        break;

                                    case NONE:
                                        holder.downloadButtonProgressMain.setVisibility(View.GONE);
                                        break;

                                }

                                // Progress is set after every status, including NONE.
                                holder.downloadButtonProgressMain.setCurrentProgress(currentProgress);

                            });
                            break;

                        case NONE:
                            holder.downloadButtonProgressMain.setVisibility(View.GONE);
                            break;

                        // A queued item shows an indeterminate button until a callback switches it
                        // to determinate or finished.
                        case QUEUED:
                            holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);
                            holder.downloadButtonProgressMain.setIndeterminate();

                            downloadManager.registerListenerForPostIdIfNotExits(songMedia.getPostId(), (status12, currentProgress, progressMessage) -> {
                                if (holder.boundSongMedia != songMedia) return;
                                switch (status12) {

                                    case DOWNLOADED:
                                        holder.downloadButtonProgressMain.setFinish();
                                        break;

                                    case DOWNLOADING:
                                        holder.downloadButtonProgressMain.setDeterminate();
                                        break;

                                    case NONE:
                                        holder.downloadButtonProgressMain.setVisibility(View.GONE);
                                        break;

                                }

                                holder.downloadButtonProgressMain.setCurrentProgress(currentProgress);

                            });

                            break;
                    }

                    // Removes the cancel listener added for the item this recycled row showed
                    // before, so a cancel tap affects only the current item.
                    if (holder.downloadClickListener != null) {
                        holder.downloadButtonProgressMain.removeOnClickListener(holder.downloadClickListener);
                    }
                    // Only cancel does anything: it cancels this item's download and hides the
                    // button.
                    holder.downloadClickListener = new DownloadButtonProgress.OnClickListener() {
                        @Override
                        public void onIdleButtonClick(View view) {
                        }

                        @Override
                        public void onCancelButtonClick(View view) {
                            downloadManager.cancelDownload(songMedia);
                            holder.downloadButtonProgressMain.setVisibility(View.GONE);

                        }

                        @Override
                        public void onFinishButtonClick(View view) {
                        }
                    };
                    holder.downloadButtonProgressMain.addOnClickListener(holder.downloadClickListener);

                } else {
                    holder.downloadButtonProgressMain.setVisibility(View.GONE);
                }
            } else {
                holder.downloadButtonProgressMain.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // A failure in binding is printed, and the row keeps whatever was set before the
            // exception.
            e.printStackTrace();
        }

    }

    /**
     * Loads zoom_in_to_normal from resources on each call and starts it on the given view.
     */
    private void setAnimationToView(View view) {
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        view.startAnimation(animIn);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     * It caches child views once per inflated layout and carries the item and the download click
     * listener of its latest bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        FrameLayout layoutContainer;
        ImageViewRoundedCustom imgMain;
        TextView txtMediaName;
        TextView txtArtistName;
        ImageView imgDrag;
        ImageView imgNewSign;
        ImageView imgOptions;
        ImageView imgRemove;

        DownloadButtonProgress downloadButtonProgressMain;
        DownloadButtonProgress.OnClickListener downloadClickListener;
        SongMedia boundSongMedia;


        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgMain = itemView.findViewById(R.id.imgMain);
            txtMediaName = itemView.findViewById(R.id.txtMediaName);
            txtArtistName = itemView.findViewById(R.id.txtArtistName);
            imgDrag = itemView.findViewById(R.id.imgDrag);
            imgNewSign = itemView.findViewById(R.id.imgNewSign);
            imgOptions = itemView.findViewById(R.id.imgOptions);
            imgRemove = itemView.findViewById(R.id.imgRemove);
            downloadButtonProgressMain = itemView.findViewById(R.id.downloadButtonProgressMain);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return songMediaList == null ? 0 : songMediaList.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only forwards the positions; songMediaList is not reordered here, and exceptions from
        // the listener reach the caller.
        if (itemTouchHelperListener != null) {
            itemTouchHelperListener.onItemMove(fromPosition, toPosition);
        }

    }

    /**
     * Called with the row's item when its remove button is tapped. This adapter neither removes
     * the item from its own list nor notifies itself.
     */
    public interface DeleteListener {
        void onItemDeleted(SongMedia songMedia);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Setters return this for chaining and make no notify call, so new values appear only on rows
     * bound afterwards. The new context is used for inflation, for the Activity cast that sizes
     * rows and for the animation; the DownloadManager built at construction is kept.
     */
    public AdapterSongMediaFullWidthReorderDelete setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<SongMedia> getSongMediaList() {
        return songMediaList;
    }

    /**
     * Replaces the list by reference and makes no notify call, so the RecyclerView keeps its stale
     * rows and count until it is told of the change.
     */
    public AdapterSongMediaFullWidthReorderDelete setSongMediaList(List<SongMedia> songMediaList) {
        this.songMediaList = songMediaList;
        return this;
    }

    public RecyclerViewMediaBaseItemListener getListener() {
        return listener;
    }

    public AdapterSongMediaFullWidthReorderDelete setListener(RecyclerViewMediaBaseItemListener listener) {
        this.listener = listener;
        return this;
    }

    public ItemTouchHelperListener getItemTouchHelperListener() {
        return itemTouchHelperListener;
    }

    public AdapterSongMediaFullWidthReorderDelete setItemTouchHelperListener(ItemTouchHelperListener itemTouchHelperListener) {
        this.itemTouchHelperListener = itemTouchHelperListener;
        return this;
    }

    public ItemTouchHelper getItemTouchHelper() {
        return itemTouchHelper;
    }

    public boolean isReorderModeEnabled() {
        return reorderModeEnabled;
    }

    /**
     * Rows already on screen keep their current controls until they are bound again.
     */
    public AdapterSongMediaFullWidthReorderDelete setReorderModeEnabled(boolean reorderModeEnabled) {
        this.reorderModeEnabled = reorderModeEnabled;
        return this;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Passing null makes later binds hide the download button.
     */
    public AdapterSongMediaFullWidthReorderDelete setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
        return this;
    }

    public boolean isShowDownload() {
        return showDownload;
    }

    public AdapterSongMediaFullWidthReorderDelete setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        return this;
    }

    public boolean isShowRemove() {
        return showRemove;
    }

    /**
     * Has an effect only when reorder mode is off, because reorder mode takes precedence at bind
     * time.
     */
    public AdapterSongMediaFullWidthReorderDelete setShowRemove(boolean showRemove) {
        this.showRemove = showRemove;
        return this;
    }
}
