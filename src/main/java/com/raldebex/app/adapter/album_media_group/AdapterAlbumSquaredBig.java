/*
 * Binds albums into large squared tiles from layout_item_album_squared_big, with the cover, album
 * name and artist name, and forwards taps and long presses to a RecyclerViewAlbumItemListener
 * through each holder's ViewHolderTouchHandler. The adapter keeps its own ArrayList copy of each
 * list it receives, both at construction and in updateAuto. Adding, removing or reordering items
 * in the caller's list therefore leaves the rows unchanged until updateAuto is called again.
 * updateAuto passes the previous copy and the new list to CoreDiffUtils with this adapter before
 * taking a fresh copy.
 */
package com.raldebex.app.adapter.album_media_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.objects.Album;

import java.util.ArrayList;
import java.util.List;

public class AdapterAlbumSquaredBig extends RecyclerView.Adapter<AdapterAlbumSquaredBig.ViewHolder> {

    private final Context context;
    private List<Album> albumList;
    private final RecyclerViewAlbumItemListener listener;

    public AdapterAlbumSquaredBig(Context context, List<Album> albumList, RecyclerViewAlbumItemListener listener) {
        this.context = context;
        // Copies the list, so later structural edits by the caller do not reach the adapter; the
        // Album objects themselves are still shared.
        this.albumList = new ArrayList<>(albumList);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_album_squared_big, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            Album album = albumList.get(position);

            holder.imgMain.setImageURL(album.getImageLink());

            // Uses getName, unlike AdapterAlbumSquared, which shows getTitle.
            holder.txtAlbumName.setText(album.getName());
            holder.txtArtistName.setText(album.getArtistName());

            // The click and long-click runnables capture this bind's album and are replaced on
            // every bind, so recycled holders report the right item.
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
            // A failure while binding is printed and the row is left partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Starts the zoom_in_to_normal animation, loaded with this adapter's context, on the given
     * view.
     */
    private void setAnimationToView(View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        viewToAnimate.startAnimation(animation);
    }

    /**
     * The helper sees the adapter's own copy as the old list, which no caller could have edited;
     * newAlbumList is copied afterwards, so later edits to it do not alter the rows.
     */
    public void updateAuto(List<Album> newAlbumList) {
        CoreDiffUtils.updateAutoAlbum(this.albumList, newAlbumList, this);
        this.albumList = new ArrayList<>(newAlbumList);
    }

    @Override
    public int getItemCount() {
        // Returns zero when the held list is null.
        return albumList == null ? 0 : albumList.size();
    }

    /**
     * Static holder; the touch handler wraps the LinearLayout container and is reused for every
     * album later bound to this holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ViewHolderTouchHandler touchHandler;
        private final LinearLayout layoutContainer;
        private final ImageViewRoundedCustom imgMain;
        private final TextView txtAlbumName;
        private final TextView txtArtistName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgMain = itemView.findViewById(R.id.imgMain);
            txtAlbumName = itemView.findViewById(R.id.txtAlbumName);
            txtArtistName = itemView.findViewById(R.id.txtArtistName);

            touchHandler = new ViewHolderTouchHandler(layoutContainer);
        }
    }
}
