/*
 * Shows books the user has started as rows with a cover, name, authors and a progress line. Each
 * BookOngoing wraps a book and a list of ongoing episodes. The progress line uses the last entry
 * of that list, showing the episode name and the time spent on it when the book has more than one
 * episode. Click and long click pass the wrapped BookBase to the listener, not the BookOngoing.
 */
package com.raldebex.app.adapter.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.ongoing.BookOngoing;
import com.raldebex.app.book.objects.ongoing.BookOngoingEpisode;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;
import com.raldebex.app.utils.Utility;

import ir.dranenix.logger.Log;
import ir.dranenix.timing_support.TimeCustom;

import java.util.List;

/**
 * Adapter For Books The User Has Started Listening To
 */


public class AdapterBookOngoingBox extends RecyclerView.Adapter<AdapterBookOngoingBox.ViewHolder> {

    /**
     * Tag for the debug log lines written while binding.
     */
    private static final String TAG = "AdapterBookOngoingBox";

    private final Context context;
    private final List<BookOngoing> bookOngoingList;
    private final RecyclerViewBookItemListener listener;

    public AdapterBookOngoingBox(Context context, List<BookOngoing> bookOngoingList, RecyclerViewBookItemListener listener) {
        this.context = context;
        this.bookOngoingList = bookOngoingList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_item_book_ongoing_box, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {

            final BookOngoing item = bookOngoingList.get(position);
            // Everything shown and every click uses this wrapped book.
            final BookBase bookBase = item.getBook();

            Log.d(TAG, "onBindViewHolder: imageLinkSmall: " + bookBase.getImageLinkSmall());

            holder.imgMain.setImageURL(bookBase.getImageLinkSmall());
            holder.txtBookName.setText(bookBase.getName());
            holder.txtAuthorName.setText(bookBase.getAuthorListForShow());

            // A separate try keeps a failure in the progress line, such as an empty ongoing
            // episode list, from skipping the click setup below.
            try {
                // The last element of the ongoing list is taken as the current episode. An empty
                // list gives index -1 and throws, which the inner catch prints.
                BookOngoingEpisode bookOngoingEpisode = item.getOngoingEpisodeList().get(item.getOngoingEpisodeList().size() - 1);
                String episodeNumber = bookOngoingEpisode.getEpisode().getName();
                Log.d(TAG, "onBindViewHolder: tc:   " + new TimeCustom(bookOngoingEpisode.getTime()));

                // With more than one episode the text is the episode name, a bullet and the
                // formatted time, e.g. "Chapter 3 • " followed by the time. With exactly one
                // episode only the time is shown, and with none the text is cleared.
                if (bookBase.getEpisodeListSize() > 1)
                    holder.txtDuration.setText(String.format("%s \u2022 %s",
                            episodeNumber, Utility.convertMillisecondsToBookDuration(bookOngoingEpisode.getTime())));
                else if (bookBase.getEpisodeListSize() == 1)
                    holder.txtDuration.setText(String.format("%s",
                            Utility.convertMillisecondsToBookDuration(bookOngoingEpisode.getTime())));
                else
                    holder.txtDuration.setText("");
            } catch (Exception err) {
                err.printStackTrace();
            }

            // The runnables are replaced on each bind, so recycled rows report their current book.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null)
                    listener.onRecyclerViewItemClick(bookBase);
            }).setOnLongClickRunnable(() -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(bookBase);
            });

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (bookOngoingList == null ? 0 : bookOngoingList.size());
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageViewRoundedCustom imgMain;
        TextView txtBookName;
        TextView txtAuthorName;
        TextView txtDuration;

        View itemView;
        private final ViewHolderTouchHandler touchHandler;


        public ViewHolder(View v) {
            super(v);
            itemView = v;
            imgMain = itemView.findViewById(R.id.imgMain);
            txtBookName = itemView.findViewById(R.id.txtBookName);
            // Authors go into the view with id txtBookAuthorName.
            txtAuthorName = itemView.findViewById(R.id.txtBookAuthorName);
            // The progress line is written into the view with id txtTimeSpend.
            txtDuration = itemView.findViewById(R.id.txtTimeSpend);
            // Built once per row on its root view. Only its runnables change between binds.
            touchHandler = new ViewHolderTouchHandler(v);
        }
    }

}
