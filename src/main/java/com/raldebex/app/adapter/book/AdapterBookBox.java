/*
 * Shows BookBase items as rows from layout_item_book_box with a cover, book name, author list, a
 * third text line and a pro badge. Each holder builds one ViewHolderTouchHandler on its row when
 * inflated, and onBindViewHolder replaces that handler's click and long-click runnables with ones
 * passing the bound book to the listener. The showLastEpisodeName flag, set through its chaining
 * setter, decides for every row whether the third line shows the last episode's name or the total
 * duration.
 */
package com.raldebex.app.adapter.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;

import java.util.List;

public class AdapterBookBox extends RecyclerView.Adapter<AdapterBookBox.ViewHolder> {

    private final Context context;
    private final List<BookBase> bookBaseList;
    private final RecyclerViewBookItemListener listener;

    /**
     * Read at bind time, so changing it affects rows on screen only once they are rebound; false
     * keeps the total duration and the imgTime icon.
     */
    private boolean showLastEpisodeName = false;



    public boolean isShowLastEpisodeName() {
        return showLastEpisodeName;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public AdapterBookBox setShowLastEpisodeName(boolean showLastEpisodeName) {
        this.showLastEpisodeName = showLastEpisodeName;
        return this;
    }



    public AdapterBookBox(Context context, List<BookBase> bookBaseList, RecyclerViewBookItemListener listener) {
        this.context = context;
        this.bookBaseList = bookBaseList;
        this.listener = listener;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params but not attached to, leaving that to
        // RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_book_box, parent, false));
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Throws if the list is null, but getItemCount then reports zero rows so no bind is
            // requested.
            BookBase bookBase = bookBaseList.get(position);

            holder.imgMain.setImageURL(bookBase.getImageLinkSmall());
            holder.txtBookName.setText(bookBase.getName());
            holder.txtAuthorName.setText(bookBase.getAuthorListForShow());

            // Example: with the flag true, a book whose last episode is named X shows X with
            // imgTime hidden; with it false the same row shows the total duration with imgTime
            // visible. Both branches set visibility because a recycled holder may still carry the
            // other state.
            if (showLastEpisodeName) {
                // If getLastBookEpisodeBase returns null this throws, and the catch below ends the
                // bind, so imgTime, the badge and the touch runnables stay as the holder last had
                // them.
                holder.txtDuration.setText(bookBase.getLastBookEpisodeBase().getName());
                holder.imgTime.setVisibility(View.GONE);
            }
            else {
                holder.txtDuration.setText(bookBase.getTotalDuration());
                holder.imgTime.setVisibility(View.VISIBLE);
            }


            // GONE rather than INVISIBLE so a non-pro row reserves no space for the badge.
            holder.imgDollarSign.setVisibility(bookBase.isPro() ? View.VISIBLE : View.GONE);

            // The same handler instance is reused across binds; overwriting both runnables here
            // keeps taps on a recycled row tied to its current book, and each checks the listener
            // for null when it runs.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(bookBase);
                }
            }).setOnLongClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(bookBase);
                }
            });

        } catch (Exception e) {
            // Any exception during binding is caught and printed rather than stopping the list.
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (bookBaseList == null) return 0;
        return bookBaseList.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        ImageView imgTime;
        ImageViewRoundedCustom imgMain;
        TextView txtBookName;
        TextView txtAuthorName;
        TextView txtDuration;
        ImageView imgDollarSign;
        /**
         * Created once per inflated row from the row view, then reconfigured on every bind.
         */
        private final ViewHolderTouchHandler touchHandler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            imgTime = itemView.findViewById(R.id.imgTime);
            imgMain = itemView.findViewById(R.id.imgMain);
            txtBookName = itemView.findViewById(R.id.txtBookName);
            txtAuthorName = itemView.findViewById(R.id.txtBookAuthorName);
            txtDuration = itemView.findViewById(R.id.txtBookDuration);
            imgDollarSign = itemView.findViewById(R.id.imgDollarSignMain);

            touchHandler = new ViewHolderTouchHandler(this.itemView);
        }

    }

}
