/*
 * Shows genres as tiles with the genre name and its small image, and forwards click and long click
 * on a tile to the listener with that genre. The setters return the adapter so calls can be
 * chained. They only replace a field, so after setGenreList the caller must notify the adapter
 * before the change is shown.
 */
package com.raldebex.app.adapter.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.book.objects.base.BookGenreBase;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.RecyclerViewBookGenreItemListener;

import java.util.List;


public class AdapterBookGenreInnerTextBig extends RecyclerView.Adapter<AdapterBookGenreInnerTextBig.ViewHolder> {

    private Context context;
    private RecyclerViewBookGenreItemListener listener;
    private List<BookGenreBase> genreList;


    public AdapterBookGenreInnerTextBig(Context context, RecyclerViewBookGenreItemListener listener, List<BookGenreBase> genreList) {
        this.context = context;
        this.listener = listener;
        this.genreList = genreList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_item_genre_inner_text_big, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {

            // An index past the list throws, which the catch below only prints.
            final BookGenreBase item = genreList.get(position);

            holder.txtGenreName.setText(item.getName());
            // The tile image uses the genre's small image URL.
            holder.imageViewRoundedCustom.setImageURL(item.getImageSmall());

            holder.layoutContainer.setOnClickListener(view -> {
                // A null listener makes taps do nothing instead of failing.
                if (listener != null) {
                    listener.onRecyclerViewItemClick(item);
                }
            });

            holder.layoutContainer.setOnLongClickListener(view -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(item);
                }
                // Returning true consumes the long press, so the tile's click listener is not also
                // fired.
                return true;
            });

        } catch (Exception err) {
            err.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, e.g. before setGenreList is called.
        if (genreList == null)
            return 0;

        return genreList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final FrameLayout layoutContainer;
        private final TextView txtGenreName;
        private final ImageViewRoundedCustom imageViewRoundedCustom;

        ViewHolder(View v) {
            super(v);
            this.itemView = v;
            layoutContainer = v.findViewById(R.id.layoutContainer);
            txtGenreName = v.findViewById(R.id.txtGenreName);
            // The rounded image is looked up under the id imgMain.
            imageViewRoundedCustom = v.findViewById(R.id.imgMain);
        }
    }


    public Context getContext() {
        return context;
    }


    /**
     * Only rows inflated after this call use the new context.
     */
    public AdapterBookGenreInnerTextBig setContext(Context context) {
        this.context = context;
        return this;
    }


    public RecyclerViewBookGenreItemListener getListener() {
        return listener;
    }


    public AdapterBookGenreInnerTextBig setListener(RecyclerViewBookGenreItemListener listener) {
        this.listener = listener;
        return this;
    }


    public List<BookGenreBase> getGenreList() {
        return genreList;
    }


    /**
     * Swaps the list reference only. Rows already shown keep their old data until the adapter is
     * notified.
     */
    public AdapterBookGenreInnerTextBig setGenreList(List<BookGenreBase> genreList) {
        this.genreList = genreList;
        return this;
    }
}
