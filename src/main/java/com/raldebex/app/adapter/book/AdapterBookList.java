/*
 * Lists books as rows with a cover, name, authors, total duration and narrator. The author row is
 * hidden when removeArtistName is set. The narrator row is hidden when the book has no narrator.
 * Taps are handled by a ViewHolderTouchHandler per row, whose click and long-click runnables pass
 * the bound book to the listener. The setters return the adapter for chaining. They change only
 * fields that later binds read, so the caller must notify the adapter for shown rows to change.
 */
package com.raldebex.app.adapter.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;

import java.util.List;

/**
 * Main Adapter That Used For Each Book List
 */


public class AdapterBookList extends RecyclerView.Adapter<AdapterBookList.ViewHolder> {

    private Context context;
    private List<BookBase> bookCompactList;
    private RecyclerViewBookItemListener listener;
    /**
     * When true, every bound row hides its author container.
     */
    private boolean removeArtistName;

    public AdapterBookList(Context context, List<BookBase> bookCompactList, RecyclerViewBookItemListener listener) {
        // Defaults to showing the author row.
        this(context, bookCompactList, listener, false);
    }

    public AdapterBookList(Context context, List<BookBase> bookCompactList, RecyclerViewBookItemListener listener, boolean removeArtistName) {
        this.context = context;
        this.bookCompactList = bookCompactList;
        this.listener = listener;
        this.removeArtistName = removeArtistName;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_item_book_list, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {

            final BookBase item = bookCompactList.get(position);


            // The cover is loaded from the book's small image link, passing null as the third
            // argument.
            ImageLoaderUtility.loadImage(item.getImageLinkSmall(), holder.imgMain, null);
            holder.txtBookName.setText(item.getName());
            // The author text is set even when its container is hidden below, so toggling
            // removeArtistName only needs a rebind.
            holder.txtBookAuthorName.setText(item.getAuthorListForShow());
            // Set on every bind in both directions, because recycled rows may carry the other
            // state.
            holder.layoutContainer_Authors.setVisibility((removeArtistName ? View.GONE : View.VISIBLE));
            holder.txtBookDuration.setText(item.getTotalDurationForShow());
            holder.txtBookNarrator.setText(item.getNarrator());
            // The narrator row shows only when Utility.isEmpty reports the narrator as non-empty.
            // For an empty narrator the row is hidden while its text is still set.
            holder.layoutNarratorContainer.setVisibility((!Utility.isEmpty(item.getNarrator()) ? View.VISIBLE : View.GONE));
            // The runnables are replaced on each bind, so a recycled row reports the book it
            // currently shows, not an earlier one.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(item);
                }
            }).setOnLongClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(item);
                }
            });

        } catch (Exception err) {
            err.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (bookCompactList == null ? 0 : bookCompactList.size());
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutContainer;
        ImageViewRoundedCustom imgMain;
        TextView txtBookName;
        TextView txtBookAuthorName;
        TextView txtBookDuration;
        TextView txtBookNarrator;
        LinearLayout layoutNarratorContainer;
        LinearLayout layoutContainer_Authors;

        View itemView;
        private final ViewHolderTouchHandler touchHandler;


        public ViewHolder(View v) {
            super(v);
            itemView = v;
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgMain = itemView.findViewById(R.id.imgMain);
            txtBookName = itemView.findViewById(R.id.txtBookName);
            txtBookAuthorName = itemView.findViewById(R.id.txtBookAuthorName);
            txtBookDuration = itemView.findViewById(R.id.txtBookDuration);
            txtBookNarrator = itemView.findViewById(R.id.txtBookNarrator);
            layoutNarratorContainer = itemView.findViewById(R.id.layoutNarratorContainer);
            layoutContainer_Authors = itemView.findViewById(R.id.layoutContainer_Authors);
            // One touch handler per row, built on the row's root view. It is reused across binds,
            // and only its runnables change.
            touchHandler = new ViewHolderTouchHandler(v);
        }
    }


    public Context getContext() {
        return context;
    }


    public AdapterBookList setContext(Context context) {
        this.context = context;
        return this;
    }


    public List<BookBase> getBookCompactList() {
        return bookCompactList;
    }


    /**
     * Replaces the list without notifying the adapter.
     */
    public AdapterBookList setBookCompactList(List<BookBase> bookCompactList) {
        this.bookCompactList = bookCompactList;
        return this;
    }


    public RecyclerViewBookItemListener getListener() {
        return listener;
    }


    public AdapterBookList setListener(RecyclerViewBookItemListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isRemoveArtistName() {
        return removeArtistName;
    }

    /**
     * Takes effect for rows bound after this call.
     */
    public AdapterBookList setRemoveArtistName(boolean removeArtistName) {
        this.removeArtistName = removeArtistName;
        return this;
    }
}
