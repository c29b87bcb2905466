/*
 * Shows a list of SongMedia rows in a RecyclerView. Each row shows a cover, a title and an artist,
 * plus one of three trailing controls: a drag handle in reorder mode, a remove icon in edit mode,
 * or an options icon otherwise. When downloads are shown, onBindViewHolder asks the
 * DownloadManager for each item's status and registers per-post progress callbacks that update the
 * row's DownloadButtonProgress. Taps and long taps go to a RecyclerViewMediaBaseItemListener,
 * deletes go to a DeleteListener, and drag moves are relayed to a separate
 * ItemTouchHelperListener. The drag handle can only start a drag after setItemTouchHelper has been
 * called.
 */
package com.raldebex.app.adapter.song_media_base;

import android.content.Context;
import android.text.TextUtils;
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
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.interfaces.DeleteListener;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter implements ItemTouchHelperListener only to pass onItemMove on; it never reorders
 * songMediaList itself.
 */
public class AdapterSongMediaList extends RecyclerView.Adapter<AdapterSongMediaList.ViewHolder> implements ItemTouchHelperListener {
    /**
     * Returns the live list rather than a copy, so ids added through it take effect on the next
     * bind of a matching row.
     */
    public List<String> getBlinkingPostIds() {
        return blinkingPostIds;
    }
    /**
     * Post ids whose rows blink each time they are bound; it starts empty, so by default no row
     * blinks.
     */
    private List<String> blinkingPostIds = new ArrayList<>();
    private Context context;
    private List<SongMedia> songMediaList;
    private RecyclerViewMediaBaseItemListener listener;
    /**
     * Receives the drag moves; this is separate from itemTouchHelper, which starts drags from the
     * handle.
     */
    private ItemTouchHelperListener itemTouchHelperListener;
    /**
     * The display flags are read on every bind, so changing one through a setter only affects rows
     * bound afterwards.
     */
    private boolean showReorder;
    private boolean showDownload;
    private boolean showQuality;
    private boolean showEdit;
    private DeleteListener deleteListener;
    public DeleteListener getDeleteListener() {
        return deleteListener;
    }

    public AdapterSongMediaList setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }

    private DownloadManager downloadManager;
    /**
     * Stays null until setItemTouchHelper is called; until then, pressing the drag handle is
     * swallowed but no drag starts.
     */
    private ItemTouchHelper itemTouchHelper;

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    /**
     * Each shorter constructor fills the missing arguments with null or false and delegates down
     * the chain to the eight-argument one.
     */
    public AdapterSongMediaList(Context context, List<SongMedia> songMediaList, RecyclerViewMediaBaseItemListener listener) {
        this(context, songMediaList, listener, null, false);
    }

    public AdapterSongMediaList(Context context, List<SongMedia> songMediaList, RecyclerViewMediaBaseItemListener listener, ItemTouchHelperListener itemTouchHelperListener, boolean showReorder) {
        this(context, songMediaList, listener, itemTouchHelperListener, showReorder, false);
    }

    public AdapterSongMediaList(Context context, List<SongMedia> songMediaList, RecyclerViewMediaBaseItemListener listener, ItemTouchHelperListener itemTouchHelperListener, boolean showReorder, boolean showDownload) {
        this(context, songMediaList, listener, itemTouchHelperListener, showReorder, showDownload,false);
    }
    public AdapterSongMediaList(Context context, List<SongMedia> songMediaList, RecyclerViewMediaBaseItemListener listener, ItemTouchHelperListener itemTouchHelperListener, boolean showReorder, boolean showDownload, boolean showQuality) {
        this(context, songMediaList, listener, itemTouchHelperListener, showReorder, showDownload,showQuality,false);
    }
    /**
     * A DownloadManager is created here even when showDownload is false, so download status can be
     * turned on later with setShowDownload.
     */
    public AdapterSongMediaList(Context context, List<SongMedia> songMediaList, RecyclerViewMediaBaseItemListener listener, ItemTouchHelperListener itemTouchHelperListener, boolean showReorder, boolean showDownload, boolean showQuality, boolean showEdit) {
        this.context = context;
        this.songMediaList = songMediaList;
        this.listener = listener;
        this.itemTouchHelperListener = itemTouchHelperListener;
        this.showReorder = showReorder;
        downloadManager = new DownloadManager(context);
        this.showDownload = showDownload;
        this.showQuality = showQuality;
        this.showEdit = showEdit;
    }

    /**
     * Hands the old and new lists to CoreDiffUtils together with this adapter, then keeps newData
     * itself rather than a copy, so later edits by the caller to that list reach the adapter
     * directly.
     */
    public void updateAuto(List<SongMedia> newData) {
        CoreDiffUtils.updateAutoSongMedia(songMediaList, newData, this);
        songMediaList = newData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_song_media_list, parent, false));
    }


    /**
     * Fills a recycled holder for one position; every listener is set again here because the
     * holder may have shown a different item before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            SongMedia songMedia = songMediaList.get(position);
            // Records which item the holder now shows, so async download callbacks can tell
            // whether the row has been rebound since they were registered.
            holder.boundSongMedia = songMedia;

            holder.imgMain.setImageURL(songMedia.getImageCoverLink());
            holder.txtMediaName.setText(songMedia.getMediaName());
            holder.txtArtistName.setText(songMedia.getArtistName());
            // The modes are checked in order: reorder wins over edit, and edit wins over the
            // default; with both showReorder and showEdit true, only the drag handle shows.
            if (showReorder) {
                // Touching the handle starts the drag at once, so a row can be dragged without a
                // long press.
                holder.imgDrag.setOnTouchListener((v, event) -> {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    if (itemTouchHelper != null) {
                                        itemTouchHelper.startDrag(holder);
                                    }
                                    // Down and up are consumed so the touch does not also reach
                                    // the row's click handling; other actions return false.
                                    return true;
                                case MotionEvent.ACTION_UP:
                                    return true;
                            }
                            return false;
                        }
                );

                holder.imgOptions.setVisibility(View.GONE);
                holder.imgDrag.setVisibility(View.VISIBLE);
                holder.imgRemove.setVisibility(View.GONE);


            } else if (showEdit) {
                holder.imgOptions.setVisibility(View.GONE);
                holder.imgDrag.setVisibility(View.GONE);
                holder.imgRemove.setVisibility(View.VISIBLE);
                // The remove icon passes the item itself, not its position, so the DeleteListener
                // must find it in its own data.
                holder.imgRemove.setOnClickListener(v -> {
                    if (deleteListener != null) deleteListener.onItemDelete(songMedia);
                });
            } else {
                holder.imgOptions.setVisibility(View.VISIBLE);
                holder.imgDrag.setVisibility(View.GONE);
                holder.imgRemove.setVisibility(View.GONE);
            }
            // Download UI appears only when the flag is on and a manager is set;
            // setDownloadManager(null) hides it just as showDownload=false does.
            if (showDownload && downloadManager != null) {
                DownloadManager.DownloadStatus downloadStatus = downloadManager.getDownloadStatus(songMedia);
                switch (downloadStatus) {
                    case DOWNLOADED:
                        holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);
                        holder.downloadButtonProgressMain.setFinish();
                        break;
                    case NONE:
                        holder.downloadButtonProgressMain.setVisibility(View.GONE);
                        break;
                    case DOWNLOADING:
                        holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);
                        // The callback captures this holder and item, so the check below drops
                        // updates once the holder has been rebound to another item.
                        downloadManager.registerListenerForPostIdIfNotExits(songMedia.getPostId(), (status, progress, downloadId) -> {
                            // This compares references, so an equal but distinct SongMedia
                            // instance also counts as a different item.
                            if (holder.boundSongMedia != songMedia) return;
                            switch (status) {
                                case DOWNLOADED:
                                    holder.downloadButtonProgressMain.setFinish();
                                    break;
                                case DOWNLOADING:
                                    holder.downloadButtonProgressMain.setDeterminate();
                                    break;
                                // NONE has no break, but it is the last case, so control falls out
                                // of the switch and the progress is still set on the hidden
                                // button.
                                case NONE:
                                    holder.downloadButtonProgressMain.setVisibility(View.GONE);
                            }
                            // The reported progress is cast to int before it reaches the button.
                            holder.downloadButtonProgressMain.setCurrentProgress((int) progress);
                        });
                        break;
                    case QUEUED:
                        holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);
                        holder.downloadButtonProgressMain.setIndeterminate();
                        // In the queued state the button starts out indeterminate, and the first
                        // DOWNLOADING callback switches it to determinate progress.
                        downloadManager.registerListenerForPostIdIfNotExits(songMedia.getPostId(), (status, progress, downloadId) -> {
                            if (holder.boundSongMedia != songMedia) return;
                            switch (status) {
                                case DOWNLOADED:
                                    holder.downloadButtonProgressMain.setFinish();
                                    break;
                                case DOWNLOADING:
                                    holder.downloadButtonProgressMain.setDeterminate();
                                    break;
                                case NONE:
                                    holder.downloadButtonProgressMain.setVisibility(View.GONE);
                            }
                            holder.downloadButtonProgressMain.setCurrentProgress((int) progress);
                        });
                        break;
                }
                // Removing the listener from the previous bind keeps exactly one listener from
                // this adapter on a recycled button, so one cancel tap cannot cancel several
                // items.
                if (holder.downloadClickListener != null) {
                    holder.downloadButtonProgressMain.removeOnClickListener(holder.downloadClickListener);
                }
                // Only the cancel state does something: it cancels the download and hides the
                // button right away, without waiting for a NONE callback.
                holder.downloadClickListener = new DownloadButtonProgress.OnClickListener() {
                    @Override
                    public void onIdleButtonClick(View view) {
                    }

                    @Override
                    public void onFinishButtonClick(View view) {

                    }

                    @Override
                    public void onCancelButtonClick(View view) {
                        downloadManager.cancelDownload(songMedia);
                        holder.downloadButtonProgressMain.setVisibility(View.GONE);
                    }
                };
                holder.downloadButtonProgressMain.addOnClickListener(holder.downloadClickListener);

            } else {
                // The button is hidden explicitly, since a recycled holder may still show it from
                // an earlier bind.
                holder.downloadButtonProgressMain.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats null as empty, so the HQ badge shows only when the flag is
            // on and the HQ link has text.
            holder.imgHq.setVisibility(showQuality && !TextUtils.isEmpty(songMedia.getHQLink()) ? View.VISIBLE : View.GONE);


            holder.layoutContainer.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(songMedia);
                }
            });

            // A long press hands the listener the whole list cast to the media base type, along
            // with the pressed item; returning true consumes it, so no click follows.
            holder.layoutContainer.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(songMedia, SongMedia.castToMediaBase(songMediaList));
                }
                return true;
            });

            // The options icon triggers the same callback as a long press.
            holder.imgOptions.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(songMedia, SongMedia.castToMediaBase(songMediaList));
                }
            });
            // Draw attention to items whose post id is marked for blinking
            if(blinkingPostIds.stream().anyMatch(id -> id.equals(songMedia.getPostId()))){
                // The row blinks on every bind that matches, so scrolling a marked row off screen
                // and back makes it blink again.
                UIController.blinkNoticeView(context, holder.itemView);
            }
        } catch (Exception e){
            // Any exception during binding is only printed, so the row stays as far as binding
            // got, possibly with views left over from an earlier item.
            e.printStackTrace();
        }

    }

    private void setAnimationToView(View itemView) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        itemView.startAnimation(animation);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return songMediaList == null ? 0 : songMediaList.size();
    }


    /**
     * Moves are forwarded without touching songMediaList or calling notifyItemMoved, so the
     * receiver must update both the data and the adapter.
     */
    @Override
    public void onItemMove(int from, int to) {
        if (itemTouchHelperListener != null) {
            itemTouchHelperListener.onItemMove(from, to);

        }
    }

    public Context getContext() {
        return context;
    }

    public AdapterSongMediaList setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<SongMedia> getSongMediaList() {
        return songMediaList;
    }

    /**
     * Only the reference is replaced; rows already on screen keep their old content until the
     * adapter is notified.
     */
    public AdapterSongMediaList setSongMediaList(List<SongMedia> songMediaList) {
        this.songMediaList = songMediaList;
        return this;
    }

    public RecyclerViewMediaBaseItemListener getListener() {
        return listener;
    }

    public AdapterSongMediaList setListener(RecyclerViewMediaBaseItemListener listener) {
        this.listener = listener;
        return this;
    }

    public ItemTouchHelperListener getItemTouchHelperListener() {
        return itemTouchHelperListener;
    }

    public AdapterSongMediaList setItemTouchHelperListener(ItemTouchHelperListener itemTouchHelperListener) {
        this.itemTouchHelperListener = itemTouchHelperListener;
        return this;
    }

    public boolean isShowReorder() {
        return showReorder;
    }

    public AdapterSongMediaList setShowReorder(boolean showReorder) {
        this.showReorder = showReorder;
        return this;
    }

    public ItemTouchHelper getItemTouchHelper() {
        return itemTouchHelper;
    }

    public boolean isShowDownload() {
        return showDownload;
    }

    public AdapterSongMediaList setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        return this;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public AdapterSongMediaList setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
        return this;
    }

    public boolean isShowQuality() {
        return showQuality;
    }

    public AdapterSongMediaList setShowQuality(boolean showQuality) {
        this.showQuality = showQuality;
        return this;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public AdapterSongMediaList setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
        return this;
    }

    /**
     * Looks up the row's views once per inflated layout and carries per-row state that survives
     * recycling.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imgHq;
        private final ImageView imgOptions;
        private final ImageView imgDrag;
        private final ImageView imgRemove;
        private final View itemView;
        private final FrameLayout layoutContainer;
        private final ImageViewRoundedCustom imgMain;
        private final TextView txtMediaName;
        private final TextView txtArtistName;
        DownloadButtonProgress downloadButtonProgressMain;
        /**
         * Kept so the next bind can remove this exact listener from the button.
         */
        DownloadButtonProgress.OnClickListener downloadClickListener;
        /**
         * Set on each bind and compared by reference in the download callbacks.
         */
        SongMedia boundSongMedia;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.imgMain = (ImageViewRoundedCustom) itemView.findViewById(R.id.imgMain);
            this.txtArtistName = (TextView) itemView.findViewById(R.id.txtArtistName);
            this.txtMediaName = (TextView) itemView.findViewById(R.id.txtMediaName);
            this.imgOptions = (ImageView) itemView.findViewById(R.id.imgOptions);
            this.imgDrag = (ImageView) itemView.findViewById(R.id.imgDrag);
            this.layoutContainer = (FrameLayout) itemView.findViewById(R.id.layoutContainer);
            this.downloadButtonProgressMain = (DownloadButtonProgress) itemView.findViewById(R.id.downloadButtonProgressMain);
            this.imgHq = (ImageView) itemView.findViewById(R.id.imgHq);
            this.imgRemove = (ImageView) itemView.findViewById(R.id.imgRemove);

        }
    }
    /**
     * Replaces the list reference, so later changes to postIds show up on the next bind.
     */
    public AdapterSongMediaList setBlinkingPostIds(List<String> postIds) {
        this.blinkingPostIds = postIds;
        return this;
    }


}
