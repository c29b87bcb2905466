/*
 * Shows VideoMedia rows in one of three modes fixed at construction: reorder with a drag handle,
 * edit with a remove button, or plain with an options button, with reorder winning when both flags
 * are set. The adapter holds the caller's list itself, not a copy. Taps go to the item listener,
 * removals to a DeleteListener, drags to an ItemTouchHelper set from outside, and onItemMove
 * reports moves to a separate ItemTouchHelperListener. Rows whose post id is in blinkingPostIds
 * are flashed on bind.
 */
package com.raldebex.app.adapter.video_media_base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.raldebex.app.interfaces.DeleteListener;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.VideoMedia;

import java.util.ArrayList;
import java.util.List;

public class AdapterVideoMediaList extends RecyclerView.Adapter<AdapterVideoMediaList.ViewHolder> implements ItemTouchHelperListener {

    private final Context context;
    private List<VideoMedia> videoMediaList;
    private final RecyclerViewMediaBaseItemListener listener;
    private final ItemTouchHelperListener itemTouchHelperListener;
    private final boolean showReorder;
    private final boolean showEdit;
    /**
     * Starts empty so no row blinks until setBlinkingPostIds is called.
     */
    private List<String> blinkingPostIds = new ArrayList<>();
    private DeleteListener deleteListener;
    private ItemTouchHelper itemTouchHelper;

    public AdapterVideoMediaList(Context context, List<VideoMedia> videoMediaList, RecyclerViewMediaBaseItemListener listener) {
        // The short constructor gives the plain mode with no move listener.
        this(context, videoMediaList, listener, null, false, false);
    }

    public AdapterVideoMediaList(Context context, List<VideoMedia> videoMediaList, RecyclerViewMediaBaseItemListener listener, ItemTouchHelperListener itemTouchHelperListener, boolean showReorder, boolean showEdit) {
        this.context = context;
        // Stored as given: changes the caller makes to this list show up once a notify call is
        // made.
        this.videoMediaList = videoMediaList;
        this.listener = listener;
        this.itemTouchHelperListener = itemTouchHelperListener;
        this.showReorder = showReorder;
        this.showEdit = showEdit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_song_media_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            VideoMedia videoMedia = videoMediaList.get(position);

            holder.imgMain.setImageURL(videoMedia.getImageCoverLink());
            holder.txtMediaName.setText(videoMedia.getMediaName());
            holder.txtArtistName.setText(videoMedia.getArtistName());

            if (showReorder) {
                holder.imgDrag.setOnTouchListener((v, event) -> {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    // Touching the handle starts a drag at once, but only if
                                    // setItemTouchHelper was called; without it the touch is still
                                    // consumed and nothing moves.
                                    if (itemTouchHelper != null) {
                                        itemTouchHelper.startDrag(holder);
                                    }
                                    // Returning true for down and up keeps the handle's touches
                                    // from passing to other handlers.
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
                // Removal is only reported: the listener gets the item, and this adapter neither
                // changes its list nor notifies.
                holder.imgRemove.setOnClickListener(v -> {
                    if (deleteListener != null) deleteListener.onItemDelete(videoMedia);
                });
            } else {
                holder.imgOptions.setVisibility(View.VISIBLE);
                holder.imgDrag.setVisibility(View.GONE);
                holder.imgRemove.setVisibility(View.GONE);
            }

            // The download progress and HQ views are hidden in every mode.
            holder.downloadButtonProgressMain.setVisibility(View.GONE);
            holder.imgHq.setVisibility(View.GONE);

            holder.layoutContainer.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(videoMedia);
                }
            });

            holder.layoutContainer.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(videoMedia, VideoMedia.castToMediaBase(videoMediaList));
                }
                // Returning true marks the long press handled, so no click follows it.
                return true;
            });

            // Options opens the same action as a long press, with the whole list given as
            // MediaBase items via VideoMedia.castToMediaBase.
            holder.imgOptions.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(videoMedia, VideoMedia.castToMediaBase(videoMediaList));
                }
            });
            // Draw attention to items whose post id is marked for blinking
            if (blinkingPostIds.stream().anyMatch(id -> id.equals(videoMedia.getPostId()))) {
                // This runs on every bind of a matching row, so scrolling it back into view
                // flashes it again.
                UIController.blinkNoticeView(context, holder.itemView);
            }
        } catch (Exception e) {
            // A failure at any step, such as a null list from setBlinkingPostIds, is only printed
            // and leaves the later steps undone for that row.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return videoMediaList == null ? 0 : videoMediaList.size();
    }

    @Override
    public void onItemMove(int from, int to) {
        // Moves are only passed on; this adapter does not reorder its own list or call
        // notifyItemMoved, so the listener must do both if the list should change.
        if (itemTouchHelperListener != null) {
            itemTouchHelperListener.onItemMove(from, to);
        }
    }

    public boolean isShowReorder() {
        return showReorder;
    }

    /**
     * Swaps the list without any notification, so the caller has to notify the adapter; returns
     * this for chaining.
     */
    public AdapterVideoMediaList setVideoMediaList(List<VideoMedia> videoMediaList) {
        this.videoMediaList = videoMediaList;
        return this;
    }

    /**
     * Until this is set, the remove button does nothing.
     */
    public AdapterVideoMediaList setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }

    /**
     * Must be set before drags can start from the handle.
     */
    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public AdapterVideoMediaList setBlinkingPostIds(List<String> postIds) {
        // Replaces the list used on later binds; rows already on screen blink only when rebound.
        this.blinkingPostIds = postIds;
        return this;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imgHq;
        private final ImageView imgOptions;
        private final ImageView imgDrag;
        private final ImageView imgRemove;
        private final FrameLayout layoutContainer;
        private final ImageViewRoundedCustom imgMain;
        private final TextView txtMediaName;
        private final TextView txtArtistName;
        private final DownloadButtonProgress downloadButtonProgressMain;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imgMain = itemView.findViewById(R.id.imgMain);
            this.txtArtistName = itemView.findViewById(R.id.txtArtistName);
            this.txtMediaName = itemView.findViewById(R.id.txtMediaName);
            this.imgOptions = itemView.findViewById(R.id.imgOptions);
            this.imgDrag = itemView.findViewById(R.id.imgDrag);
            this.layoutContainer = itemView.findViewById(R.id.layoutContainer);
            this.downloadButtonProgressMain = itemView.findViewById(R.id.downloadButtonProgressMain);
            this.imgHq = itemView.findViewById(R.id.imgHq);
            this.imgRemove = itemView.findViewById(R.id.imgRemove);
        }
    }
}
