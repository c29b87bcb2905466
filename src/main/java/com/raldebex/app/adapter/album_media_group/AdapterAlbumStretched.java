/*
 * Binds albums into stretched cards from layout_item_album_stretched, loading the cover into both
 * a main image and a background image and showing the album name and, optionally, the artist name.
 * It extends RecyclerViewAdapterLimitable, and the row count it reports is whatever
 * getLimitedItemCount returns for the held list's size. Like AdapterAlbumSquaredBig, it works on
 * its own ArrayList copy, which updateAuto replaces after CoreDiffUtils has seen the old and new
 * lists. setAlbumList, by contrast, stores the given list by reference and does not notify the
 * adapter. Taps and long presses go through each holder's ViewHolderTouchHandler to a
 * RecyclerViewAlbumItemListener.
 */
package com.raldebex.app.adapter.album_media_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.RecyclerViewAdapterLimitable;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.objects.Album;

import java.util.ArrayList;
import java.util.List;

public class AdapterAlbumStretched extends RecyclerViewAdapterLimitable<AdapterAlbumStretched.ViewHolder> {

    private final Context context;
    private List<Album> albumList;
    private final RecyclerViewAlbumItemListener listener;
    /**
     * Fixed at construction and the same for every row, so rows are never bound with mixed artist
     * visibility.
     */
    private final boolean showArtistName;

    public AdapterAlbumStretched(Context context, List<Album> albumList, RecyclerViewAlbumItemListener listener) {
        // Defaults showArtistName to true.
        this(context, albumList, listener, true);
    }

    public AdapterAlbumStretched(Context context, List<Album> albumList, RecyclerViewAlbumItemListener listener, boolean showArtistName) {
        this.context = context;
        // Copies the caller's list, so the caller's later adds or removals do not change the rows.
        this.albumList = new ArrayList<>(albumList);
        this.listener = listener;
        this.showArtistName = showArtistName;
    }

    public void updateAuto(List<Album> newAlbumList) {
        CoreDiffUtils.updateAutoAlbum(this.albumList, newAlbumList, this);
        // The old copy goes to the helper first and the new list is copied only afterwards; doing
        // it the other way round would compare the new list with itself.
        this.albumList = new ArrayList<>(newAlbumList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_album_stretched, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            Album album = albumList.get(position);

            holder.imgMain.setImageURL(album.getImageLink());
            // The same image link is loaded twice: into the main image and into the view with id
            // imgBackgroundBlur.
            holder.imgBackground.setImageURL(album.getImageLink());

            holder.txtAlbumName.setText(album.getName());

            // When false, the artist view is hidden and the true branch never runs for this
            // adapter, so recycled holders stay consistent.
            if (showArtistName) {
                holder.txtArtistName.setText(album.getArtistName());
            } else {
                holder.txtArtistName.setVisibility(View.GONE);
            }

            // Runnables are rebound on every bind to capture the current album, so a recycled card
            // reports the item it now shows.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(album);
                }
            }).setOnLongClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(album);
                }
            });
        } catch (Exception e) {
            // Binding errors are printed, and the card keeps whatever was already set on it.
            e.printStackTrace();
        }
    }

    /**
     * Plays the zoom_in_to_normal animation, loaded through this adapter's context, on the given
     * view.
     */
    private void setAnimationToView(View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // A null list returns zero without calling the base class; otherwise the held size goes
        // through getLimitedItemCount, and its result becomes the row count.
        return albumList == null ? 0 : getLimitedItemCount(albumList.size());
    }

    /**
     * Static holder; its container feeds a touch handler that is created once and reused across
     * binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ViewHolderTouchHandler touchHandler;
        private final FrameLayout layoutContainer;
        private final TextView txtAlbumName;
        private final TextView txtArtistName;
        private final ImageViewRoundedCustom imgBackground;
        private final ImageViewRoundedCustom imgMain;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            txtAlbumName = itemView.findViewById(R.id.txtAlbumName);
            txtArtistName = itemView.findViewById(R.id.txtArtistName);
            imgBackground = itemView.findViewById(R.id.imgBackgroundBlur);
            imgMain = itemView.findViewById(R.id.imgMain);

            touchHandler = new ViewHolderTouchHandler(layoutContainer);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it change the held rows
     * without any notify call.
     */
    public List<Album> getAlbumList() {
        return albumList;
    }

    /**
     * Unlike the constructor and updateAuto, this keeps the given list by reference and sends no
     * change notification.
     */
    public AdapterAlbumStretched setAlbumList(List<Album> albumList) {
        this.albumList = albumList;
        return this;
    }
}
