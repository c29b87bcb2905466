/*
 * Binds a list of books into full-width rows that show a cover, a blurred copy of it as backdrop,
 * name, authors, duration, narrator, genres and a pro marker, and pass taps and long presses to a
 * listener. Each row can also expand its description in place: the info icon switches between the
 * information block and the description, fetching the complete book through BookController before
 * it is shown. The context, list, listener and author flag are plain fields read during each bind,
 * so the chained setters only reach rows that are bound again afterwards.
 */
package com.raldebex.app.adapter.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.book.controller.BookController;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;

import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class AdapterBooksFullWidthListClassic extends RecyclerView.Adapter<AdapterBooksFullWidthListClassic.ViewHolder> {

    private Context context;
    /**
     * Kept as passed in, not copied, so the caller's list and this adapter share the same items.
     */
    private List<BookBase> bookCompactList;
    private RecyclerViewBookItemListener listener = null;
    /**
     * Defaults to true; when false, every row bound afterwards hides its author container.
     */
    private boolean showAuthorName = true;

    public AdapterBooksFullWidthListClassic(Context context, List<BookBase> bookCompactList, RecyclerViewBookItemListener listener) {
        this.context = context;
        this.bookCompactList = bookCompactList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so the layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_book_full_width_list_classic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {

            // The item is captured by the lambdas below, so clicks and the description fetch refer
            // to this book even if the list changes later. The blur is started from the image
            // loader's callback, so the backdrop is drawn from the loaded cover rather than
            // fetched on its own.
            BookBase obj = this.bookCompactList.get(position);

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
            // Both branches are set because holders are recycled: a row reused from a book with a
            // narrator must collapse again for a book without one.
            holder.layoutNarratorContainer.setVisibility(Utility.isEmpty(obj.getNarrator()) ? View.GONE : View.VISIBLE);

            //---------------------------------------
            //----------------- Genre ------------------
            //---------------------------------------
            holder.txtBookGenres.setText(obj.getGenreListForShow());

            //---------------------------------------
            //----------------- Author List Container ----------------
            //---------------------------------------
            holder.layoutContainer_Authors.setVisibility(this.showAuthorName ? View.VISIBLE : View.GONE);

            //---------------------------------------
            //----------------- $ Sign ----------------
            //---------------------------------------
            holder.imgDollarSign.setVisibility(obj.isPro() ? View.VISIBLE : View.GONE);

            //-----------------------------------------------
            //----------------- Click Event ----------------
            //-----------------------------------------------
            holder.touchHandler.setOnClickRunnable(() -> {
                // The listener field is read when the tap happens, not when the row was bound, so
                // a later setListener also reaches rows already on screen.
                if(listener != null)
                    listener.onRecyclerViewItemClick(obj);
            }).setOnLongClickRunnable(() -> {
                if(listener != null)
                    listener.onRecyclerViewItemLongClick(obj);
            });

            //---------------------------------------------------
            //----------------- Information Click ----------------
            //---------------------------------------------------
            holder.txtBookDescription.setVisibility(View.GONE);
            // Resets the row to its collapsed state on every bind, so a recycled holder that was
            // expanded for another book does not show that book's description.
            holder.layoutContainer_Information.setVisibility(View.VISIBLE);
            holder.lottieAnimationViewMain.setVisibility(View.GONE);
            holder.imgInfo.setImageResource(R.drawable.ic_info_outlined);
            // The listener is replaced on each bind, so it always refers to the current book.
            holder.imgInfo.setOnClickListener(view -> {

                // The description's visibility is the only record of whether the row is expanded;
                // no separate flag is kept.
                if (holder.txtBookDescription.getVisibility() == View.VISIBLE) {
                    //-----------------------------------------
                    //----------------- Hide ------------------
                    //-----------------------------------------
                    holder.txtBookDescription.setVisibility(View.GONE);
                    holder.layoutContainer_Information.setVisibility(View.VISIBLE);
                    holder.imgInfo.setImageResource(R.drawable.ic_info_outlined);

                } else {

                    //-----------------------------------------
                    //----------------- Show ------------------
                    //-----------------------------------------
                    holder.lottieAnimationViewMain.setVisibility(View.VISIBLE);
                    // The spinner stays visible until the callback runs, so a slow fetch shows
                    // loading instead of an empty panel.
                    BookController.getCompletedBook(context, obj, completeBook -> {

                        holder.lottieAnimationViewMain.setVisibility(View.GONE);

                        // On a null result only the spinner is hidden; the row stays collapsed, so
                        // the next tap tries the fetch again.
                        if (completeBook == null)
                            return;

                        holder.imgInfo.setImageResource(R.drawable.ic_default_cancel);
                        // The six leading spaces indent the first line, for example "A story"
                        // becomes "      A story".
                        holder.txtBookDescription.setText(String.format("      %s", completeBook.getDescription()));
                        holder.txtBookDescription.setVisibility(View.VISIBLE);
                        // The information block is hidden so the description takes its place, and
                        // the cancel icon set above marks that the next tap collapses it.
                        holder.layoutContainer_Information.setVisibility(View.GONE);
                    });
                }

            });

        } catch (Exception ex) {
            // Exceptions are printed and swallowed, so the row keeps whatever views were set
            // before the failure and the list keeps scrolling.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks to bind a position in it.
        return bookCompactList == null ? 0 : bookCompactList.size();
    }

    //------------------------------------------------------------
    //----------------- Getter and Setter Functions --------------
    //------------------------------------------------------------

    public Context getContext() {
        return context;
    }

    /**
     * Each setter returns the adapter so calls can be chained; none of them notifies RecyclerView.
     */
    public AdapterBooksFullWidthListClassic setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<BookBase> getBookCompactList() {
        return bookCompactList;
    }

    /**
     * Only the reference is replaced; rows already bound keep the old items until they are bound
     * again.
     */
    public AdapterBooksFullWidthListClassic setBookCompactList(List<BookBase> bookCompactList) {
        this.bookCompactList = bookCompactList;
        return this;
    }

    public RecyclerViewBookItemListener getListener() {
        return listener;
    }

    public AdapterBooksFullWidthListClassic setListener(RecyclerViewBookItemListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isShowAuthorName() {
        return showAuthorName;
    }

    public AdapterBooksFullWidthListClassic setShowAuthorName(boolean showAuthorName) {
        this.showAuthorName = showAuthorName;
        return this;
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets values on
     * stored references.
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
        LinearLayout layoutContainer_Information;
        TextView txtBookDescription;
        LottieAnimationView lottieAnimationViewMain;
        ImageView imgInfo;
        LinearLayout layoutContainer_Authors;
        ImageView imgDollarSign;
        View itemView;
        /**
         * Created once per holder around the row view; the bind step swaps in new click and
         * long-click runnables each time the holder is reused.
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
            layoutContainer_Information = itemView.findViewById(R.id.layoutContainer_Information);
            txtBookDescription = itemView.findViewById(R.id.txtBookDescription);
            lottieAnimationViewMain = itemView.findViewById(R.id.lottieAnimationViewMain);
            imgInfo = itemView.findViewById(R.id.imgInfo);
            layoutContainer_Authors = itemView.findViewById(R.id.layoutContainer_Authors);
            imgDollarSign = itemView.findViewById(R.id.imgDollarSignMain);

            touchHandler = new ViewHolderTouchHandler(this.itemView);
        }
    }

}
