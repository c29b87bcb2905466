/*
 * Binds a list of Artist objects to square tiles that show each artist's image and name. Taps and
 * long presses on a tile's container are reported to one listener. The list can be read or
 * replaced through getItems and setItems. The adapter makes no diff or notify call of its own, so
 * a caller that replaces the list must notify the adapter.
 */
package com.raldebex.app.adapter.artist_media_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustomPrime;
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener;
import com.raldebex.app.objects.Artist;

import java.util.List;

public class AdapterArtistSquared extends RecyclerView.Adapter<AdapterArtistSquared.ViewHolder> {




    private final Context context;
    private List<Artist> artistList;
    private final RecyclerViewArtistItemListener listener;

    /**
     * Returns the live reference, so changes made through it affect what gets bound.
     */
    public List<Artist> getItems() { return artistList; }

    /**
     * Only swaps the reference; rows on screen do not change until the adapter is notified.
     */
    public void setItems(List<Artist> artists) { this.artistList = artists; }

    public AdapterArtistSquared(Context context, List<Artist> artists, RecyclerViewArtistItemListener listener) {
        this.context = context;
        this.artistList = artists;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item_artist_squared, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding, such as a position past the end, is printed and not
        // rethrown, so the tile stays as far as binding got.
        try {
            Artist artist = artistList.get(position);
            holder.txtArtistName.setText(artist.getName());

            holder.imgMain.setImageURL(artist.getImageLink());

            // The lambdas capture the artist bound now and each bind replaces them, so a recycled
            // tile reports the item it currently shows; a null listener makes them do nothing.
            holder.layoutContainer.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(artist);
                }
            });
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            holder.layoutContainer.setOnLongClickListener(view -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(artist);
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAnimationToView(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal));
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() { return artistList == null ? 0 : artistList.size(); }

    // region کلاس ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        FrameLayout layoutContainer;
        TextView txtArtistName;
        ImageViewRoundedSquaredCustomPrime imgMain;

        /**
         * Each child is looked up once when the holder is created; the itemView field holds the
         * same view that is passed to super.
         */
        public ViewHolder(View v) {
            super(v);
            this.itemView = v;
            layoutContainer = (FrameLayout) itemView.findViewById(R.id.layoutContainer);
            txtArtistName = (TextView) itemView.findViewById(R.id.txtArtistName);
            imgMain = (ImageViewRoundedSquaredCustomPrime) itemView.findViewById(R.id.imgMain);
        }
    }
    // endregion
}
