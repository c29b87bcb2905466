/*
 * Binds a list of Album objects to full-width rows built from one layout. Each row shows the album
 * image twice, in a main view and in a background view, plus the album name and, when enabled, the
 * artist name. onBindViewHolder reads the album at the position, fills the holder's views and sets
 * the touch callbacks. A tap reports a click to the shared listener, and a long press or the
 * options icon reports a long click. Each ViewHolder builds its touch handler once around the
 * container, and binding only replaces that handler's runnables.
 */
package com.raldebex.app.adapter.album_media_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.objects.Album;

import java.util.List;

public class AdapterAlbumStretchedFullWidth extends RecyclerView.Adapter<AdapterAlbumStretchedFullWidth.ViewHolder> {

    private final Context context;
    private final List<Album> albumList;

    /**
     * Three-argument form for rows that show the artist line; it delegates with showArtistName set
     * to true.
     */
    public AdapterAlbumStretchedFullWidth(Context context, List<Album> albums, RecyclerViewAlbumItemListener listener) {
        this(context, albums, listener, true);
    }

    /**
     * Receives item clicks and long clicks; it may be null, and then every callback set in
     * onBindViewHolder does nothing.
     */
    private final RecyclerViewAlbumItemListener listener;

    /**
     * Final, so for the adapter's whole life every row either shows the artist name or hides that
     * view.
     */
    private final boolean showArtistName;

    public AdapterAlbumStretchedFullWidth(Context context, List<Album> albums, RecyclerViewAlbumItemListener listener, boolean showArtistName) {
        this.context = context;
        this.albumList = albums;
        this.listener = listener;

        this.showArtistName = showArtistName;
    }


    @NonNull
    @Override
    public AdapterAlbumStretchedFullWidth.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView, which attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item_album_stretched_full_width, parent, false);
        return new AdapterAlbumStretchedFullWidth.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterAlbumStretchedFullWidth.ViewHolder holder, int position) {
        // Any exception while binding, such as a position past the end or a null list, is printed
        // and not rethrown, so the row stays as far as binding got.
        try {
            Album album = albumList.get(position);

            holder.imgMain.setImageURL(album.getImageLink());
            // The same link also loads into the view with id imgBackgroundBlur, so the background
            // always matches the main image.
            holder.imgBackground.setImageURL(album.getImageLink());
            holder.txtAlbumName.setText(album.getName());


            if (showArtistName) {
                holder.txtArtistName.setText(album.getArtistName());
            } else {
                // GONE removes the view from layout so it takes no space; it is never set back to
                // visible, which holds because the flag cannot change.
                holder.txtArtistName.setVisibility(View.GONE);
            }


            // The lambdas capture this album, and rebinding a recycled holder replaces both
            // runnables, so a tap reports the item now shown; setOnClickRunnable returns the
            // object the long-click runnable is then set on.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(album);
                }
            }).setOnLongClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(album);
                }
            });
            // The options icon reports a long click, so the listener handles the icon and a long
            // press on the row the same way.
            holder.imgOptions.setOnClickListener(view -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(album);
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
        // A null list counts as empty instead of failing.
        return albumList == null ? 0 : albumList.size();
    }

    // region کلاس ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        private final FrameLayout layoutContainer;
        private final TextView txtAlbumName;
        private final TextView txtArtistName;
        private final ImageViewRoundedCustom imgBackground;
        private final ImageViewRoundedCustom imgMain;
        private final ImageView imgOptions;

        private final ViewHolderTouchHandler touchHandler;

        /**
         * Each child is looked up once when the holder is created, not on every bind; the itemView
         * field holds the same view that is passed to super.
         */
        public ViewHolder(View v) {
            super(v);
            this.itemView = v;
            layoutContainer = (FrameLayout) itemView.findViewById(R.id.layoutContainer);
            txtAlbumName = (TextView) itemView.findViewById(R.id.txtAlbumName);
            txtArtistName = (TextView) itemView.findViewById(R.id.txtArtistName);
            imgBackground = (ImageViewRoundedCustom) itemView.findViewById(R.id.imgBackgroundBlur);
            imgMain = (ImageViewRoundedCustom) itemView.findViewById(R.id.imgMain);
            imgOptions = (ImageView) itemView.findViewById(R.id.imgOptions);

            touchHandler = new ViewHolderTouchHandler(layoutContainer);
        }
    }
    // endregion

}
