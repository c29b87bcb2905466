/*
 * Binds albums into squared tiles from layout_item_album_squared, showing each cover image and
 * title, and reports taps and long presses on a tile to a RecyclerViewAlbumItemListener. Each
 * holder wraps its container in a ViewHolderTouchHandler, and every bind gives that handler new
 * click and long-click runnables tied to the tile's album. updateAuto lets CoreDiffUtils see the
 * held list and the new one, together with this adapter, before the new list is stored.
 */
package com.raldebex.app.adapter.album_media_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.objects.Album;

import java.util.List;

public class AdapterAlbumSquared extends RecyclerView.Adapter<AdapterAlbumSquared.ViewHolder> {

    private final Context context;
    /**
     * Holds the caller's list by reference, unlike AdapterAlbumSquaredBig, which copies it.
     */
    private List<Album> albumList;
    private final RecyclerViewAlbumItemListener listener;

    public AdapterAlbumSquared(Context context, List<Album> albumList, RecyclerViewAlbumItemListener listener) {
        this.context = context;
        this.albumList = albumList;
        this.listener = listener;
    }

    /**
     * Order matters: the helper must receive the current list as the old one, so the field is
     * reassigned only after the call.
     */
    public void updateAuto(List<Album> newAlbumsList) {
        CoreDiffUtils.updateAutoAlbum(this.albumList, newAlbumsList, this);
        this.albumList = newAlbumsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_album_squared, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An exception during binding is printed instead of thrown, so one bad item does not stop
        // the list from laying out.
        try {
            Album album = albumList.get(position);

            // Shows getTitle, while the big and stretched variants show getName.
            holder.txtAlbumName.setText(album.getTitle());
            holder.imageViewRoundedCustom.setImageURL(album.getImageLink());

            // Both runnables are replaced on each bind, so a recycled tile never reports the album
            // it showed before.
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
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero tiles.
        return albumList == null ? 0 : albumList.size();
    }

    /**
     * The container lookup feeds the touch handler, which is built once here and reused on every
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ViewHolderTouchHandler touchHandler;
        private final FrameLayout layoutContainer;
        private final ImageViewRoundedCustom imageViewRoundedCustom;
        private final TextView txtAlbumName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imageViewRoundedCustom = itemView.findViewById(R.id.imgMain);
            txtAlbumName = itemView.findViewById(R.id.txtAlbumName);

            touchHandler = new ViewHolderTouchHandler(layoutContainer);
        }
    }
}
