/*
 * Binds a list of UserPlaylist rows into a RecyclerView. Each row shows an image, a name and one
 * of three trailing controls chosen by two flags: a drag handle when showReorder is set, a remove
 * button when only showEdit is set, and otherwise an options button. Row taps and long presses go
 * to a RecyclerViewUserPlaylistItemListener, and remove taps go to a DeleteListener. Drags are
 * started on an ItemTouchHelper that the caller supplies through setItemTouchHelper, and move
 * callbacks arriving at onItemMove are passed unchanged to a separate ItemTouchHelperListener.
 * Flags, listeners and the list are read at bind time, so the setters affect only rows bound after
 * they are called.
 */
package com.raldebex.app.adapter.playlist_media_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.DeleteListener;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewUserPlaylistItemListener;
import com.raldebex.app.objects.UserPlaylist;

import java.util.List;

/**
 * Implements ItemTouchHelperListener only to relay onItemMove to the listener given in the
 * constructor.
 */
public class AdapterUserPlaylistListPrime extends RecyclerView.Adapter<AdapterUserPlaylistListPrime.ViewHolder>
        implements ItemTouchHelperListener {

    private Context context;
    private List<UserPlaylist> playlistList;
    private RecyclerViewUserPlaylistItemListener listener;
    /**
     * Receives relayed moves; while it is null, onItemMove does nothing.
     */
    private ItemTouchHelperListener itemTouchHelperListener;
    /**
     * Neither constructor sets this, so it stays null until setItemTouchHelper is called. While it
     * is null, the drag handle consumes touches without starting a drag.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * The constructors do not set this either, so remove taps are ignored until setDeleteListener
     * supplies one.
     */
    private DeleteListener deleteListener;
    /**
     * Checked before showEdit in onBindViewHolder, so with both flags true a row shows the drag
     * handle and no remove button.
     */
    private boolean showReorder;
    private boolean showEdit;

    public AdapterUserPlaylistListPrime(Context context, List<UserPlaylist> playlistList,
                                        RecyclerViewUserPlaylistItemListener listener,
                                        ItemTouchHelperListener touchHelperListener, boolean showReorder) {
        // Defaults showEdit to false, which leaves either reorder mode or the plain options mode.
        this(context, playlistList, listener, touchHelperListener, showReorder, false);
    }

    public AdapterUserPlaylistListPrime(Context context, List<UserPlaylist> playlistList,
                                        RecyclerViewUserPlaylistItemListener listener,
                                        ItemTouchHelperListener touchHelperListener, boolean showReorder,
                                        boolean showEdit) {
        this.context = context;
        this.playlistList = playlistList;
        this.listener = listener;
        this.itemTouchHelperListener = touchHelperListener;
        this.showReorder = showReorder;
        this.showEdit = showEdit;
    }

    @NonNull
    @Override
    public AdapterUserPlaylistListPrime.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterUserPlaylistListPrime.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_item_playlist_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterUserPlaylistListPrime.ViewHolder holder, int position) {
        try {
            UserPlaylist list = playlistList.get(position);

            holder.imgMain.setImageURL(list.getImageLink());

            holder.txtPlaylistName.setText(list.getName());

            // Each row gets exactly one visible trailing control. For example, showReorder false
            // and showEdit true hides imgOptions and imgDrag and shows imgRemove.
            if (showReorder) {
                holder.imgOptions.setVisibility(View.GONE);
                holder.imgDrag.setVisibility(View.VISIBLE);
                holder.imgRemove.setVisibility(View.GONE);

                // Touching the drag handle starts dragging the row right away
                holder.imgDrag.setOnTouchListener((v, event) -> {
                    // ACTION_DOWN and ACTION_UP return true, so the handle consumes them. Any
                    // other action returns false and is left to other handlers.
                    switch (MotionEventCompat.getActionMasked(event)) {
                        case MotionEvent.ACTION_DOWN:
                            if (itemTouchHelper != null)
                                itemTouchHelper.startDrag(holder);
                            return true;
                        case MotionEvent.ACTION_UP:
                            return true;
                    }
                    return false;
                });
            } else if (showEdit) {
                holder.imgOptions.setVisibility(View.GONE);
                holder.imgDrag.setVisibility(View.GONE);
                holder.imgRemove.setVisibility(View.VISIBLE);

                // Captures the bound playlist object rather than the position, so the delete
                // callback receives the item that was bound here.
                holder.imgRemove.setOnClickListener(v -> {
                    if (deleteListener != null)
                        deleteListener.onItemDelete(list);
                });
            } else {
                holder.imgOptions.setVisibility(View.VISIBLE);
                holder.imgDrag.setVisibility(View.GONE);
                holder.imgRemove.setVisibility(View.GONE);
            }

            // Row click and long-click handlers are set in every mode, including reorder and edit.
            holder.layoutContainer.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(list);
                }
            });

            // Returning true marks the long press as handled, so Android does not also deliver a
            // plain click after it.
            holder.layoutContainer.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(list);
                }
                return true;
            });

            // The options button reports through the long-click callback, so tapping it and
            // long-pressing the row reach the same handler.
            holder.imgOptions.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(list);
                }
            });

        } catch (Exception e) {
            // Any failure while binding, such as a position outside the list, is printed and not
            // rethrown.
            e.printStackTrace();
        }
    }

    private void setAnimationToView(View viewToAnimate) {
        viewToAnimate.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal));
    }

    @Override
    public void onItemMove(int from, int to) {
        // Only relays the from and to positions. It neither changes playlistList nor notifies the
        // adapter, so updating the list and signalling the move are left to the receiver.
        if (itemTouchHelperListener != null)
            itemTouchHelperListener.onItemMove(from, to);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return playlistList == null ? 0 : playlistList.size();
    }

    /**
     * Non-static inner class whose view fields onBindViewHolder reads directly. The ids looked up
     * below are expected in layout_item_playlist_list, the layout inflated in onCreateViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        private final FrameLayout layoutContainer;
        private final ImageViewRoundedCustom imgMain;
        private final ImageView imgOptions, imgRemove;
        private final ImageView imgDrag;
        private final TextView txtPlaylistName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgMain = itemView.findViewById(R.id.imgMain);
            txtPlaylistName = itemView.findViewById(R.id.txtPlaylistName);
            imgOptions = itemView.findViewById(R.id.imgOptions);
            imgDrag = itemView.findViewById(R.id.imgDrag);
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgRemove = itemView.findViewById(R.id.imgRemove);
        }
    }

    public Context getContext() {
        return context;
    }

    public AdapterUserPlaylistListPrime setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<UserPlaylist> getPlaylistList() {
        return playlistList;
    }

    /**
     * Replaces the list reference without sending any change notification to the RecyclerView.
     */
    public AdapterUserPlaylistListPrime setPlaylistList(List<UserPlaylist> playlistList) {
        this.playlistList = playlistList;
        return this;
    }

    public RecyclerViewUserPlaylistItemListener getListener() {
        return listener;
    }

    public AdapterUserPlaylistListPrime setListener(RecyclerViewUserPlaylistItemListener listener) {
        this.listener = listener;
        return this;
    }

    public ItemTouchHelperListener getItemTouchHelperListener() {
        return itemTouchHelperListener;
    }

    public AdapterUserPlaylistListPrime setItemTouchHelperListener(ItemTouchHelperListener itemTouchHelperListener) {
        this.itemTouchHelperListener = itemTouchHelperListener;
        return this;
    }

    public boolean isShowReorder() {
        return showReorder;
    }

    public AdapterUserPlaylistListPrime setShowReorder(boolean showReorder) {
        this.showReorder = showReorder;
        return this;
    }

    public ItemTouchHelper getItemTouchHelper() {
        return itemTouchHelper;
    }

    /**
     * Like the other setters, returns this for chaining. The helper given here is the one the drag
     * handle calls startDrag on.
     */
    public AdapterUserPlaylistListPrime setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
        return this;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public AdapterUserPlaylistListPrime setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
        return this;
    }

    public DeleteListener getDeleteListener() {
        return deleteListener;
    }

    public AdapterUserPlaylistListPrime setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }
}
