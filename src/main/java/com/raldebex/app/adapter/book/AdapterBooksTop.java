/*
 * Binds books into cards that are all given the same width, the device width minus one padding
 * dimension, and fills each with a cover, a blurred backdrop from it, name, authors, duration,
 * narrator, genres and a pro marker. Taps and long presses go to the listener with the bound book.
 * The item count is passed through the limit helper of RecyclerViewAdapterLimitable, using the
 * limit given to the constructor; the shorter constructor passes -1 as that limit.
 */
package com.raldebex.app.adapter.book;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.RecyclerViewAdapterLimitable;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;

import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class AdapterBooksTop extends RecyclerViewAdapterLimitable<AdapterBooksTop.ViewHolder> {

    private final Context context;
    private final List<BookBase> bookCompactList;
    private final RecyclerViewBookItemListener listener;
    /**
     * Computed once at construction, so it does not follow size changes made after the adapter is
     * created.
     */
    private final int itemWidth;

    public AdapterBooksTop(Activity activity, List<BookBase> bookCompactList, RecyclerViewBookItemListener listener) {
        this(activity, bookCompactList, listener, -1);
    }

    public AdapterBooksTop(Activity activity, List<BookBase> bookCompactList, RecyclerViewBookItemListener listener, int limitItemCount) {
        this.context = activity;
        this.bookCompactList = bookCompactList;
        this.listener = listener;

        // getDimension returns pixels as a float and the cast truncates; for example a 1080 px
        // wide device and a 96 px dimension give cards 984 px wide.
        final int paddings = (int) activity.getResources().getDimension(R.dimen.dimen_xxx_large);
        this.itemWidth = Utility.getDeviceWidth(activity) - paddings;

        // Set in the constructor so the limit is in place before RecyclerView first asks for the
        // item count.
        this.setItemLimitCount(limitItemCount);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_book_top, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {

            // The card width is written into the existing layout params on each bind, so every
            // recycled holder is forced back to the shared width.
            BookBase obj = bookCompactList.get(position);

            //----------------------------------------------
            //----------------- Item Width -----------------
            //----------------------------------------------
            holder.layoutContainer.getLayoutParams().width = itemWidth;

            //------------------------------------------
            //----------------- Image ------------------
            //------------------------------------------
            ImageLoaderUtility.loadImage(obj.getImageLinkSmall(), holder.imgMain, loadedImage -> Blurry.with(context)
            .sampling(UIController.BLURRING_SAMPLING)
            .radius(UIController.BLURRING_RADIUS)
            .from(loadedImage)
            .into(holder.imgBackgroundBlurred));

            //---------------------------------------
            //----------------- Name ----------------
            //---------------------------------------
            holder.txtBookName.setText(obj.getName());

            //-----------------------------------------------------------
            //----------------- Show Author List
            holder.txtBookAuthorName.setText(obj.getAuthorListForShow());

            //-----------------------------------------------------------
            //------------------- Show Total Duration
            holder.txtBookDuration.setText(obj.getTotalDurationForShow());

            //---------------------------------------
            //----------------- Narrator ------------------
            //---------------------------------------
            holder.txtBookNarrator.setText(obj.getNarrator());
            // Both visibility states are set because holders are recycled, so a row reused from a
            // book with a narrator hides the container for a book without one.
            holder.layoutNarratorContainer.setVisibility(Utility.isEmpty(obj.getNarrator()) ? View.GONE : View.VISIBLE);

            //---------------------------------------
            //----------------- Genre ------------------
            //---------------------------------------
            holder.txtBookGenres.setText(obj.getGenreListForShow());

            //---------------------------------------
            //----------------- $ Sign ----------------
            //---------------------------------------
            holder.imgDollarSign.setVisibility(obj.isPro() ? View.VISIBLE : View.GONE);

            //-----------------------------------------------
            //----------------- Click Event ----------------
            //-----------------------------------------------
            holder.touchHandler.setOnClickRunnable(() -> {
                // The listener is final and may be null; the check lets the adapter be used
                // without click handling.
                if(listener != null)
                    listener.onRecyclerViewItemClick(obj);
            }).setOnLongClickRunnable(() -> {
                if(listener != null)
                    listener.onRecyclerViewItemLongClick(obj);
            });

        } catch (Exception ex) {
            // Exceptions while binding are printed and swallowed, leaving the card with whatever
            // was set before the failure.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero before the limit is applied, so no position is ever bound
        // from it.
        return getLimitedItemCount(bookCompactList == null ? 0 : bookCompactList.size());
    }

    /**
     * Stores each child view once at creation, so binding only writes values into saved
     * references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout layoutContainer;
        ImageViewRoundedCustom imgBackgroundBlurred;
        ImageViewRoundedCustom imgMain;
        TextView txtBookName;
        TextView txtBookAuthorName;
        TextView txtBookDuration;
        TextView txtBookNarrator;
        TextView txtBookGenres;
        LinearLayout layoutNarratorContainer;
        ImageView imgDollarSign;
        View itemView;
        /**
         * One handler per holder, wrapping the row view; each bind replaces its runnables with
         * ones for the current book.
         */
        private final ViewHolderTouchHandler touchHandler;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgBackgroundBlurred = itemView.findViewById(R.id.imgBackgroundBlur);
            imgMain = itemView.findViewById(R.id.imgMain);
            txtBookName = itemView.findViewById(R.id.txtBookName);
            txtBookAuthorName = itemView.findViewById(R.id.txtBookAuthorName);
            txtBookDuration = itemView.findViewById(R.id.txtBookDuration);
            txtBookNarrator = itemView.findViewById(R.id.txtBookNarrator);
            txtBookGenres = itemView.findViewById(R.id.txtBookGenres);
            layoutNarratorContainer = itemView.findViewById(R.id.layoutNarratorContainer);
            imgDollarSign = itemView.findViewById(R.id.imgDollarSignMain);

            touchHandler = new ViewHolderTouchHandler(this.itemView);
        }
    }

}
