/*
 * Binds a list of BookAuthorBase entries to rows inflated from layout_item_author_list_circle,
 * each showing the author's small image and name. RecyclerView asks getItemCount for the row
 * count, inflates rows through onCreateViewHolder, where the holder looks up its three views once,
 * and then calls onBindViewHolder per position to fill those views and attach click handlers that
 * pass the bound author to the listener. The context, list and listener are shared by all rows and
 * can be swapped through the chaining setters; none of the setters notifies the RecyclerView, so a
 * new list shows only after the rows are rebound.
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
import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustomPrime;
import com.raldebex.app.interfaces.RecyclerViewBookAuthorItemListener;

import ir.dranenix.logger.Log;

import java.util.List;

public class AdapterBookAuthorListCircle extends RecyclerView.Adapter<AdapterBookAuthorListCircle.ViewHolder> {

    private static final String TAG = "AdapterBookAuthorListCR";

    private Context context;
    private List<BookAuthorBase> items;
    /**
     * May be null, from the constructor or setListener; the click handlers check it on each tap,
     * so a null listener makes taps do nothing.
     */
    private RecyclerViewBookAuthorItemListener listener;



    public AdapterBookAuthorListCircle(Context context, List<BookAuthorBase> items, RecyclerViewBookAuthorItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView itself adds the row; the parent is still passed so
        // the layout root's layout params are applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_author_list_circle, parent, false));
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            BookAuthorBase bookAuthorBase = items.get(position);

            Log.d(TAG, "onBindViewHolder: bookAuthorBase:   " + bookAuthorBase.getJson());
            Log.d(TAG, "onBindViewHolder: bookAuthorBase_img:   " + bookAuthorBase.getImageLinkSmall());

            holder.imgMain.setImageURL(bookAuthorBase.getImageLinkSmall());
            holder.txtAuthorName.setText(bookAuthorBase.getName());

            // Each bind replaces the container's handlers with lambdas capturing this position's
            // author, so a recycled row always reports the author it currently shows.
            holder.layoutContainer.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(bookAuthorBase);
                }
            });

            holder.layoutContainer.setOnLongClickListener(view -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(bookAuthorBase);
                }

                // Returning true consumes the long press even when no listener is set, so it is
                // not treated as unhandled.
                return true;
            });

        } catch (Exception e) {
            // An exception in any step, such as a bad position or a null author, is caught and
            // printed, so the row keeps whatever the earlier steps or its previous bind set.
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        // A null list, from the constructor or setItems, counts as zero rows instead of throwing.
        if (items == null) return 0;
        return items.size();
    }



    /**
     * Keeps the looked-up child views so findViewById runs once per inflated row rather than on
     * every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        FrameLayout layoutContainer;
        ImageViewRoundedSquaredCustomPrime imgMain;
        TextView txtAuthorName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgMain = itemView.findViewById(R.id.imgMain);
            txtAuthorName = itemView.findViewById(R.id.txtAuthorName);
        }

    }



    public Context getContext() {
        return context;
    }

    public AdapterBookAuthorListCircle setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<BookAuthorBase> getItems() {
        return items;
    }

    /**
     * Stores the reference as given and returns this for chaining; call notifyDataSetChanged
     * afterwards for the rows to reflect it.
     */
    public AdapterBookAuthorListCircle setItems(List<BookAuthorBase> items) {
        this.items = items;
        return this;
    }

    public RecyclerViewBookAuthorItemListener getListener() {
        return listener;
    }

    public AdapterBookAuthorListCircle setListener(RecyclerViewBookAuthorItemListener listener) {
        this.listener = listener;
        return this;
    }

}
