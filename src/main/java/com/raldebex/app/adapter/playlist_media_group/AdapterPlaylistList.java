/*
 * Playlist list adapter with three row modes chosen at bind time. Reordering shows a drag handle
 * that starts an ItemTouchHelper drag, edit shows a remove button that reports to a
 * DeleteListener, and the default shows an options button. Taps and long presses on the row go
 * through a ViewHolderTouchHandler to the playlist item listener. Moves are passed on to an
 * optional ItemTouchHelperListener, and the ItemTouchHelper must be supplied through
 * setItemTouchHelper before drags can start.
 */
package com.raldebex.app.adapter.playlist_media_group;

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

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.DeleteListener;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener;
import com.raldebex.app.objects.Playlist;

import java.util.List;

public class AdapterPlaylistList extends RecyclerView.Adapter<AdapterPlaylistList.ViewHolder> implements ItemTouchHelperListener {
    private Context context;
    private List<Playlist> playlistList;
    private RecyclerViewPlaylistItemListener listener;
    private ItemTouchHelperListener itemTouchHelperListener;
    /**
     * Only used to start drags; while it is null the drag handle still consumes the touch but
     * starts nothing.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * If both flags are true, reorder mode wins because it is tested first in onBindViewHolder.
     */
    private boolean showReorder;
    private boolean showEdit;
    private DeleteListener deleteListener;

    public DeleteListener getDeleteListener() {
        return deleteListener;
    }

    public AdapterPlaylistList setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    /**
     * Plain list: no move listener, no reorder mode and no edit mode.
     */
    public AdapterPlaylistList(Context context, List<Playlist> playlistList, RecyclerViewPlaylistItemListener listener) {
        this(context, playlistList, listener, null, false);
    }

    public AdapterPlaylistList(Context context, List<Playlist> playlistList, RecyclerViewPlaylistItemListener listener, ItemTouchHelperListener itemTouchHelperListener, boolean showReorder) {
        this(context, playlistList, listener, itemTouchHelperListener, showReorder, false);
    }

    /**
     * A null item listener makes taps, long presses and the options button do nothing.
     */
    public AdapterPlaylistList(Context context, List<Playlist> playlistList, RecyclerViewPlaylistItemListener listener, ItemTouchHelperListener itemTouchHelperListener, boolean showReorder, boolean showEdit) {
        this.context = context;
        this.playlistList = playlistList;
        this.listener = listener;
        this.itemTouchHelperListener = itemTouchHelperListener;
        this.showReorder = showReorder;
        this.showEdit = showEdit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_playlist_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Any failure while binding is printed and swallowed, which can leave the row wholly or
        // partly as it was last bound.
        try {
            Playlist playlist = playlistList.get(position);

            holder.imgMain.setImageURL(playlist.getImageLink());
            holder.txtPlaylistName.setText(playlist.getTitle());

            // Each branch sets the visibility of all three buttons, so a recycled holder never
            // keeps buttons from a row bound in another mode.
            if (showReorder) {
                holder.imgOptions.setVisibility(View.GONE);
                holder.imgDrag.setVisibility(View.VISIBLE);
                holder.imgRemove.setVisibility(View.GONE);
                // Touching the drag handle starts dragging the row
                holder.imgDrag.setOnTouchListener((view, motionEvent) -> {
                    // ACTION_DOWN starts the drag and is consumed, ACTION_UP is consumed too, and
                    // other actions return false so they are not consumed here.
                    switch (MotionEventCompat.getActionMasked(motionEvent)) {
                        case MotionEvent.ACTION_DOWN:
                            if (itemTouchHelper != null) {
                                itemTouchHelper.startDrag(holder);
                            }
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
                // The click listener captures this binding's playlist and is replaced on rebind,
                // so a recycled row deletes the playlist it currently shows.
                holder.imgRemove.setOnClickListener(view -> {
                    if (deleteListener != null) {
                        deleteListener.onItemDelete(playlist);
                    }
                });
            } else {
                holder.imgOptions.setVisibility(View.VISIBLE);
                holder.imgDrag.setVisibility(View.GONE);
                holder.imgRemove.setVisibility(View.GONE);
            }

            // The options button raises the same long-click callback as a long press on the row.
            holder.imgOptions.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(playlist);
                }
            });
            // Runnables are replaced on every bind so a reused holder reports the playlist at its
            // new position.
            holder.touchHandler.setOnClickRunnable(() -> {
                if(listener != null) {
                    listener.onRecyclerViewItemClick(playlist);
                }
            }).setOnLongClickRunnable(() -> {
                if(listener != null) {
                    listener.onRecyclerViewItemLongClick(playlist);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads the zoom-in animation from resources and starts it on the given view.
     */
    private void setAnimationToView(View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        view.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if(playlistList == null) return 0;
        return playlistList.size();
    }

    /**
     * Forwards drag moves unchanged; this method itself does not reorder playlistList or notify
     * the adapter.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (itemTouchHelperListener != null) {
            itemTouchHelperListener.onItemMove(fromPosition, toPosition);
        }
    }

    /**
     * Caches the row's views once; the touch handler wraps layoutContainer, so clicks are detected
     * on that container.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final FrameLayout layoutContainer;
        private final ImageViewRoundedCustom imgMain;
        private final TextView txtPlaylistName;
        private final ImageView imgOptions;
        private final ImageView imgDrag;
        private final ImageView imgRemove;
        private final ViewHolderTouchHandler touchHandler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgMain = itemView.findViewById(R.id.imgMain);
            txtPlaylistName = itemView.findViewById(R.id.txtPlaylistName);
            imgOptions = itemView.findViewById(R.id.imgOptions);
            imgDrag = itemView.findViewById(R.id.imgDrag);
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgRemove = itemView.findViewById(R.id.imgRemove);

            touchHandler = new ViewHolderTouchHandler(layoutContainer);
        }

    }

    public Context getContext() {
        return context;
    }

    public AdapterPlaylistList setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<Playlist> getPlaylistList() {
        return playlistList;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView.
     */
    public AdapterPlaylistList setPlaylistList(List<Playlist> playlistList) {
        this.playlistList = playlistList;
        return this;
    }

    public RecyclerViewPlaylistItemListener getListener() {
        return listener;
    }

    public AdapterPlaylistList setListener(RecyclerViewPlaylistItemListener listener) {
        this.listener = listener;
        return this;
    }

    public ItemTouchHelperListener getItemTouchHelperListener() {
        return itemTouchHelperListener;
    }

    public AdapterPlaylistList setItemTouchHelperListener(ItemTouchHelperListener itemTouchHelperListener) {
        this.itemTouchHelperListener = itemTouchHelperListener;
        return this;
    }

    public boolean isShowReorder() {
        return showReorder;
    }

    /**
     * The mode flags are read only in onBindViewHolder, so a change shows after rows are rebound;
     * these setters notify nothing.
     */
    public AdapterPlaylistList setShowReorder(boolean showReorder) {
        this.showReorder = showReorder;
        return this;
    }

    public ItemTouchHelper getItemTouchHelper() {
        return itemTouchHelper;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public AdapterPlaylistList setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
        return this;
    }
}
