/*
 * Binds a list of Genre items to rows from layout_item_genre_inner_text_big, setting each row's
 * name text and its rounded cover image from the genre's image link. Click and long-click handlers
 * on the row container send the bound Genre to the listener, if one was given. Updates go through
 * updateAuto, which passes the current and incoming lists to CoreDiffUtils with this adapter and
 * then keeps the incoming list, or through setGenreList, which only swaps the reference.
 */
package com.raldebex.app.adapter.genre_media_group;

import android.annotation.SuppressLint;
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
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewGenreItemListener;
import com.raldebex.app.objects.Genre;

import java.util.List;

public class AdapterGenreInnerTextBig extends RecyclerView.Adapter<AdapterGenreInnerTextBig.ViewHolder> {

    private final Context context;
    private final RecyclerViewGenreItemListener listener;
    /**
     * Stored as given, without a copy; a null list gives an item count of zero, so no row is
     * bound.
     */
    private List<Genre> genreList;

    public AdapterGenreInnerTextBig(Context context,
                                    RecyclerViewGenreItemListener listener,
                                    List<Genre> genreList) {
        this.context = context;
        this.listener = listener;
        this.genreList = genreList;
    }

    public void updateAuto(List<Genre> newItems) {

        // Runs while the field still points to the old list, because the diff helper needs both
        // versions; after the call the new list becomes the data source.
        CoreDiffUtils.updateAutoGenre(this.genreList , newItems , this);
        genreList = newItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(
                LayoutInflater.from(context).
                        inflate(R.layout.layout_item_genre_inner_text_big, parent, false));
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Any exception thrown while binding a position is printed and swallowed, so one bad item
        // does not crash the list.
        try {
            final Genre genre = genreList.get(position);

            holder.txtGenreName.setText(genre.getName());
            holder.imageViewRoundedCustom.setImageURL(genre.getImageCoverLink());

            holder.layoutContainer.setOnClickListener(v -> {
                // The listener is null-checked at tap time, so an adapter built without one
                // ignores taps.
                if (listener != null)
                    listener.onRecyclerViewItemClick(genre);
            });

            holder.layoutContainer.setOnLongClickListener(v -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(genre);
                // Returning true marks the long press as handled, which keeps a regular click from
                // following it.
                return true;
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAnimationToView(View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return (genreList == null) ? 0 : genreList.size();
    }


    public List<Genre> getGenreList() {
        return genreList;
    }

    public AdapterGenreInnerTextBig setGenreList(List<Genre> genreList) {
        this.genreList = genreList;
        return this;
    }


    /**
     * Declared as an inner class rather than a static one, so each holder keeps an implicit
     * reference to its adapter instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final FrameLayout layoutContainer;
        private final TextView txtGenreName;
        private final ImageViewRoundedCustom imageViewRoundedCustom;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            txtGenreName = itemView.findViewById(R.id.txtGenreName);
            imageViewRoundedCustom = itemView.findViewById(R.id.imgMain);

        }
    }
}
