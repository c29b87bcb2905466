/*
 * Binds a list of Album objects into rows inflated from layout_item_album_list, filling the cover
 * image, title and artist name, and sends row taps to a RecyclerViewAlbumItemListener. Each row is
 * drawn in one of three modes chosen at bind time from two flags: reorder shows a drag handle,
 * edit shows a remove button, and plain shows an options button. In reorder mode, touching the
 * drag handle asks the attached ItemTouchHelper to start dragging that holder, and moves reported
 * back through onItemMove go to a separate ItemTouchHelperListener. The fluent setters can swap
 * the list, listeners and flags after construction, but none of them notifies the adapter, so
 * changes show only on the next bind.
 */
package com.raldebex.app.adapter.album_media_group;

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
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.DeleteListener;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.objects.Album;

import java.util.List;

/**
 * Implements ItemTouchHelperListener itself so a touch-helper callback can target the adapter; it
 * only forwards moves and never reorders albumList.
 */
public class AdapterAlbumList extends RecyclerView.Adapter<AdapterAlbumList.ViewHolder> implements ItemTouchHelperListener {

    private Context context;
    private List<Album> albumList;
    private RecyclerViewAlbumItemListener listener;
    private ItemTouchHelperListener itemTouchHelperListener;
    private boolean showReorder;
    private boolean showEdit;
    private int lastPosition;
    /**
     * Supplied after construction through setItemTouchHelper; while it is null, drag-handle
     * presses are still consumed but start no drag.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Receives the bound Album when the remove button is tapped in edit mode; if it is null, the
     * tap does nothing.
     */
    private DeleteListener deleteListener;

    public DeleteListener getDeleteListener() {
        return deleteListener;
    }

    /**
     * Returns this so the call can be chained straight after a constructor.
     */
    public AdapterAlbumList setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }

    public void setItemTouchHelper(ItemTouchHelper mItemTouchHelper) {
        this.mItemTouchHelper = mItemTouchHelper;
    }

    /**
     * Plain list: no touch-helper listener, with reorder and edit both off.
     */
    public AdapterAlbumList(Context context, List<Album> albumList, RecyclerViewAlbumItemListener listener) {
        this(context, albumList, listener, null, false);
    }

    /**
     * Edit mode stays off; only the reorder flag comes from the caller.
     */
    public AdapterAlbumList(Context context, List<Album> albumList, RecyclerViewAlbumItemListener listener, ItemTouchHelperListener itemTouchHelperListener, boolean showReorder) {
        this(context, albumList, listener, itemTouchHelperListener, showReorder, false);
    }

    public AdapterAlbumList(Context context, List<Album> albumList, RecyclerViewAlbumItemListener listener, ItemTouchHelperListener itemTouchHelperListener, boolean showReorder, boolean showEdit) {
        this.context = context;
        // Keeps the caller's list reference rather than a copy, so later changes to that list
        // appear in the next count or bind.
        this.albumList = albumList;
        this.listener = listener;
        this.itemTouchHelperListener = itemTouchHelperListener;
        this.showReorder = showReorder;
        this.showEdit = showEdit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_album_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding, such as an index past the end of a list that shrank without
        // a notify, is printed and leaves the row partly bound.
        try {
            Album album = albumList.get(position);
            holder.imgMain.setImageURL(album.getImageLink());
            holder.txtAlbumName.setText(album.getTitle());
            holder.txtArtistName.setText(album.getArtistName());

            // The mode is picked on every bind; with both showReorder and showEdit true, this
            // first branch runs and the remove button stays hidden. Each branch sets all three of
            // the option, drag and remove views, so a recycled holder keeps no visibility from
            // another mode.
            if (showReorder) {
                holder.imgOptions.setVisibility(View.GONE);
                holder.imgDrag.setVisibility(View.VISIBLE);
                holder.imgRemove.setVisibility(View.GONE);

                // Uses a raw touch listener so dragging begins on finger down instead of after a
                // long press; DOWN and UP return true to consume the gesture, and every other
                // action returns false.
                holder.imgDrag.setOnTouchListener((v, event) -> {
                    switch (MotionEventCompat.getActionMasked(event)) {
                        case MotionEvent.ACTION_DOWN:
                            if (mItemTouchHelper != null) {
                                mItemTouchHelper.startDrag(holder);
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
                // Captures this bind's album, so the tap reports the item shown when the row was
                // bound, not one looked up by the current adapter position.
                holder.imgRemove.setOnClickListener(v -> {
                    if (deleteListener != null) {
                        deleteListener.onItemDelete(album);
                    }
                });
            } else {
                // Plain mode: only the options button is visible, and it triggers the same
                // listener call as a long press on the row.
                holder.imgOptions.setVisibility(View.VISIBLE);
                holder.imgDrag.setVisibility(View.GONE);
                holder.imgRemove.setVisibility(View.GONE);

            }

            // Set in every mode, so in reorder and edit mode a tap on the row body still reaches
            // the item listener.
            holder.layoutContainer.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(album);
                }
            });

            // Returns true to consume the long press even when no listener is set.
            holder.layoutContainer.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(album);
                }
                return true;
            });

            // Reports a long click rather than a click, so this button and a long press on the row
            // lead to the same listener method.
            holder.imgOptions.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(album);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the zoom_in_to_normal animation resource with this adapter's context and starts it on
     * the given view.
     */
    private void setAnimationToView(View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return albumList == null ? 0 : albumList.size();
    }

    /**
     * Only forwards the two positions; albumList keeps its order here, so the data changes only if
     * the outer listener changes it.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (itemTouchHelperListener != null) {
            itemTouchHelperListener.onItemMove(fromPosition, toPosition);
        }
    }

    /**
     * Non-static, so each holder refers to its adapter; child views are looked up once per holder,
     * so binds do not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ImageViewRoundedCustom imgMain;
        private final TextView txtArtistName;
        private final TextView txtAlbumName;
        private final ImageView imgOptions;
        private final ImageView imgDrag;
        private final FrameLayout layoutContainer;
        private final ImageView imgRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            imgMain = itemView.findViewById(R.id.imgMain);
            txtArtistName = itemView.findViewById(R.id.txtArtistName);
            txtAlbumName = itemView.findViewById(R.id.txtAlbumName);
            imgOptions = itemView.findViewById(R.id.imgOptions);
            imgDrag = itemView.findViewById(R.id.imgDrag);
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgRemove = itemView.findViewById(R.id.imgRemove);
        }
    }

    public Context getContext() {
        return context;
    }

    public AdapterAlbumList setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<Album> getAlbumList() {
        return albumList;
    }

    /**
     * Replaces the list reference without any notify call, so rows already on screen keep their
     * old content until they are bound again.
     */
    public AdapterAlbumList setAlbumList(List<Album> albumList) {
        this.albumList = albumList;
        return this;
    }

    public RecyclerViewAlbumItemListener getListener() {
        return listener;
    }

    public AdapterAlbumList setListener(RecyclerViewAlbumItemListener listener) {
        this.listener = listener;
        return this;
    }

    public ItemTouchHelperListener getItemTouchHelperListener() {
        return itemTouchHelperListener;
    }

    public AdapterAlbumList setItemTouchHelperListener(ItemTouchHelperListener itemTouchHelperListener) {
        this.itemTouchHelperListener = itemTouchHelperListener;
        return this;
    }

    public boolean isShowReorder() {
        return showReorder;
    }

    /**
     * Read only inside onBindViewHolder, so it affects only rows bound after the change.
     */
    public AdapterAlbumList setShowReorder(boolean showReorder) {
        this.showReorder = showReorder;
        return this;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public AdapterAlbumList setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        return this;
    }

    public ItemTouchHelper getItemTouchHelper() {
        return mItemTouchHelper;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public AdapterAlbumList setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
        return this;
    }
}
