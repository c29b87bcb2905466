/*
 * Binds a list of Artist objects to list rows with an image and a name. Each row takes one of
 * three modes: drag to reorder, edit with a remove button, or normal with an options button.
 * Reorder wins over edit when both flags are true. In reorder mode, touching the drag handle asks
 * the ItemTouchHelper given to setItemTouchHelper to start dragging the holder. The adapter is
 * itself an ItemTouchHelperListener and forwards each move to the external listener without
 * touching its own list. Row taps, long presses and the options icon go to the artist listener,
 * and the remove button goes to the delete listener.
 */
package com.raldebex.app.adapter.artist_media_group;

import android.annotation.SuppressLint;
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
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener;
import com.raldebex.app.objects.Artist;

import java.util.List;

public class AdapterArtistList extends RecyclerView.Adapter<AdapterArtistList.ViewHolder> implements ItemTouchHelperListener {

    private Context context;
    private List<Artist> artistList;
    private RecyclerViewArtistItemListener listener;
    private ItemTouchHelperListener itemTouchHelperListener;

    private boolean showReorder;
    private boolean showEdit;

    private ItemTouchHelper itemTouchHelper;
    private DeleteListener deleteListener;

    public DeleteListener getDeleteListener() {
        return deleteListener;
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public AdapterArtistList setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }

    /**
     * Must be set before a drag handle is touched; until then, touches on the handle are consumed
     * but no drag starts.
     */
    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public AdapterArtistList(Context context, List<Artist> artists, RecyclerViewArtistItemListener listener) {
        // Plain list: no move listener, no reorder mode and no edit mode.
        this(context, artists, listener, null, false);
    }

    public AdapterArtistList(Context context, List<Artist> artists, RecyclerViewArtistItemListener listener, ItemTouchHelperListener itemTouchHelperListener, boolean showReorder) {
        this(context, artists, listener, itemTouchHelperListener, showReorder, false);
    }

    public AdapterArtistList(Context context, List<Artist> artists, RecyclerViewArtistItemListener listener, ItemTouchHelperListener itemTouchHelperListener, boolean showReorder, boolean showEdit) {
        this.context = context;
        this.artistList = artists;
        this.listener = listener;
        this.itemTouchHelperListener = itemTouchHelperListener;
        this.showReorder = showReorder;
        this.showEdit = showEdit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item_artist_list, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Any exception while binding is printed and not rethrown, so the row keeps whatever
            // the earlier steps had set.
            Artist artist = artistList.get(position);

            holder.imgMain.setImageURL(artist.getImageLink());

            holder.txtArtistName.setText(artist.getName());

            // Every branch sets the visibility of all three icons, because a recycled holder may
            // still show the icons of a row bound in another mode.
            if (showReorder) {
                holder.imgOptions.setVisibility(View.GONE);
                holder.imgDrag.setVisibility(View.VISIBLE);
                holder.imgRemove.setVisibility(View.GONE);
                holder.imgDrag.setOnTouchListener((v, event) -> {
                    // The masked action ignores pointer index bits, so the drag starts on the
                    // first finger down on the handle.
                    switch (MotionEventCompat.getActionMasked(event)) {
                        case MotionEvent.ACTION_DOWN:
                            if (itemTouchHelper != null) {
                                itemTouchHelper.startDrag(holder);
                            }
                            // Returning true for down and up keeps the gesture on the handle,
                            // while any other action returns false.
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

                // The remove click reports the artist, not its position; with no delete listener
                // set, the click does nothing.
                holder.imgRemove.setOnClickListener(v -> {
                    if (deleteListener != null) {
                        deleteListener.onItemDelete(artist);
                    }
                });

            } else {
                holder.imgOptions.setVisibility(View.VISIBLE);
                holder.imgDrag.setVisibility(View.GONE);
                holder.imgRemove.setVisibility(View.GONE);
            }


            // The lambdas capture the artist bound now and are replaced on each bind, so a
            // recycled row reports the item it currently shows.
            holder.layoutContainer.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(artist);
                }
            });
            // Returning true consumes the long press, so a plain click is not also delivered.
            holder.layoutContainer.setOnLongClickListener(view -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(artist);
                return true;
            });
            // The options icon reports a long click, so it and a long press on the row lead to the
            // same handling.
            holder.imgOptions.setOnClickListener(view -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(artist);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAnimationToView(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return artistList == null ? 0 : artistList.size();
    }

    // region کلاس ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageViewRoundedCustom imgMain;
        private final TextView txtArtistName;
        private final ImageView imgOptions;
        private final ImageView imgDrag;
        private final FrameLayout layoutContainer;
        private final ImageView imgRemove;

        /**
         * Each child is looked up once per holder; the itemView field holds the same view that is
         * passed to super.
         */
        public ViewHolder(View v) {
            super(v);
            this.itemView = v;
            imgMain = (ImageViewRoundedCustom) itemView.findViewById(R.id.imgMain);
            txtArtistName = (TextView) itemView.findViewById(R.id.txtArtistName);
            imgOptions = (ImageView) itemView.findViewById(R.id.imgOptions);
            imgDrag = (ImageView) itemView.findViewById(R.id.imgDrag);
            layoutContainer = (FrameLayout) itemView.findViewById(R.id.layoutContainer);
            imgRemove = (ImageView) itemView.findViewById(R.id.imgRemove);
        }
    }
    // endregion

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only forwards the two positions: this method neither reorders artistList nor notifies
        // the adapter, and with a null listener a move does nothing here.
        if (itemTouchHelperListener != null)
            itemTouchHelperListener.onItemMove(fromPosition, toPosition);
    }


    public Context getContext() {
        return context;
    }

    public AdapterArtistList setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<Artist> getArtistList() {
        return artistList;
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller must trigger a
     * refresh.
     */
    public AdapterArtistList setArtistList(List<Artist> artistList) {
        this.artistList = artistList;
        return this;
    }

    public RecyclerViewArtistItemListener getListener() {
        return listener;
    }

    public AdapterArtistList setListener(RecyclerViewArtistItemListener listener) {
        this.listener = listener;
        return this;
    }

    public ItemTouchHelperListener getItemTouchHelperListener() {
        return itemTouchHelperListener;
    }

    public AdapterArtistList setItemTouchHelperListener(ItemTouchHelperListener itemTouchHelperListener) {
        this.itemTouchHelperListener = itemTouchHelperListener;
        return this;
    }

    public boolean isShowReorder() {
        return showReorder;
    }

    /**
     * Changing a mode flag affects only rows bound afterwards; rows already on screen keep their
     * icons until they are rebound.
     */
    public AdapterArtistList setShowReorder(boolean showReorder) {
        this.showReorder = showReorder;
        return this;
    }

    public ItemTouchHelper getItemTouchHelper() {
        return itemTouchHelper;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public AdapterArtistList setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
        return this;
    }
}
