/*
 * Binds a book's episodes into rows that show the episode name, its duration, a playing indicator
 * and a download button. The constructor takes the episode list from the book's offline episodes
 * when the book is a BookOffline, and otherwise uses the given list. Each bind resolves the button
 * state in a fixed priority: a pro book without VIP comes first, then an active download, then an
 * episode already stored offline, and otherwise an idle button. Tapping the idle button starts a
 * download through BookDownloadController. The row is then re-bound after a delay, so the next
 * bind can pick up the active-download state and subscribe to progress.
 */
package com.raldebex.app.adapter.book;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.raldebex.app.R;
import com.raldebex.app.book.controller.BookDownloadController;
import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.book.database.DBOfflineBooks;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.book.objects.offline.BookOffline;
import com.raldebex.app.book.objects.offline.BookOfflineEpisode;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.customView.DownloadButtonProgressLabeled;
import com.raldebex.app.enums.BookDownloadState;
import com.raldebex.app.interfaces.BookDownloadListener;
import com.raldebex.app.interfaces.RecyclerViewBookEpisodeItemListener;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode List Of Book
 */


public class AdapterBookEpisodeList extends RecyclerView.Adapter<AdapterBookEpisodeList.ViewHolder> {

    private final Activity context;
    private final List<BookEpisodeBase> bookEpisodeBaseList;
    private final RecyclerViewBookEpisodeItemListener listener;
    private final BookBase bookBase;


    /**
     * Uses the book's own episode list. For a BookOffline book, that list is replaced in the main
     * constructor anyway.
     */
    public AdapterBookEpisodeList(Activity context, BookBase bookBase, RecyclerViewBookEpisodeItemListener listener) {
        this(context, bookBase, bookBase.getEpisodeList(),listener);
    }

    public AdapterBookEpisodeList(Activity context, BookBase bookBase, List<BookEpisodeBase> bookEpisodeBaseList,
                                  RecyclerViewBookEpisodeItemListener listener) {
        this.context = context;
        // For a BookOffline book the bookEpisodeBaseList argument is ignored, and the episodes
        // come from getOfflineEpisodeList converted by cast2BookEpisodeBase.
        this.bookEpisodeBaseList = ((bookBase instanceof BookOffline) ?
                BookOfflineEpisode.cast2BookEpisodeBase(((BookOffline) bookBase).getOfflineEpisodeList()) :
                bookEpisodeBaseList);
        this.listener = listener;
        this.bookBase = bookBase;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_item_book_episode_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Any exception while binding is only printed. The row then stays as far as it got,
        // possibly with values from its previously bound item.
        try {
            final BookEpisodeBase item = bookEpisodeBaseList.get(position);

            holder.txtEpisodeName.setText(item.getName());
            holder.txtEpisodeDuration.setText(item.getDurationForShow());

            holder.layoutContainer.setOnClickListener(view -> {
                if (listener != null)
                    listener.onRecyclerViewItemClick(item);
            });

            holder.layoutContainer.setOnLongClickListener(view -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(item);
                return true;
            });

            // Visibility is set in both branches because holders are recycled, and a row must not
            // keep another episode's playing indicator.
            if (BookPlayerController.Player.equalsCurrentPlaying(bookBase, item)) {
                holder.lottieAnimationViewMain.setVisibility(View.VISIBLE);
            } else {
                holder.lottieAnimationViewMain.setVisibility(View.GONE);
            }

            // The pro check comes before the download and offline checks. A pro book without VIP
            // therefore always shows an idle button with a toast, even if the episode is
            // downloading or already stored.
            if (bookBase.isPro() && !VIPController.isVIP(context)) {
                holder.downloadButtonProgressMain.setIdle();
                holder.downloadButtonProgressMain.setOnClickListener(v -> Utility.toastLong(context, context.getResources().getString(R.string.toast_premium_only)));
            } else if (BookDownloadController.isInDownloadings(bookBase, item)) {
                holder.downloadButtonProgressMain.setIndeterminate();
                // Clears any click listener left from an earlier bind of this recycled holder, so
                // tapping does nothing while the episode is downloading.
                holder.downloadButtonProgressMain.setOnClickListener(null);
                // Subscribes for this book and episode only. The callbacks below write straight
                // into this holder's button.
                BookDownloadController.registerListener(new BookDownloadListener() {
                    @Override
                    public void onBookBaseDownloadStateChanged(BookBase book, BookDownloadState downloadState, int downloadProgressPercentage) {
                        throw new IllegalStateException();
                    }

                    @Override
                    public void onBookEpisodeDownloadStateChanged(BookBase book, BookEpisodeBase episode, BookDownloadState downloadState, int downloadProgressPercentage) {
                        switch (downloadState) {
                            case DOWNLOADING:
                                // Progress -1 means unknown and shows a spinner, and 100 shows the
                                // finished state. Any other value shows the percentage, e.g. 42
                                // switches to determinate mode and sets progress 42.
                                if (downloadProgressPercentage == -1) {
                                    holder.downloadButtonProgressMain.setIndeterminate();
                                } else if (downloadProgressPercentage == 100) {
                                    holder.downloadButtonProgressMain.setFinish();
                                } else {
                                    holder.downloadButtonProgressMain.setDeterminate();
                                    holder.downloadButtonProgressMain.setCurrentProgress(downloadProgressPercentage);
                                }
                                break;
                            // States not listed in this switch leave the button as it is.
                            case QUEUED:
                                holder.downloadButtonProgressMain.setIndeterminate();
                                break;
                            case NONE:
                                holder.downloadButtonProgressMain.setIdle();
                                break;
                        }
                    }
                }, bookBase, item);
            } else if (DBOfflineBooks.doesBookEpisodeExist(context, bookBase, item)) {
                holder.downloadButtonProgressMain.setFinish();
            } else {
                holder.downloadButtonProgressMain.setIdle();
                holder.downloadButtonProgressMain.setOnClickListener(v -> {

                    PermissionManager per = new PermissionManager(context);
                    // Both write and read storage permission must be granted. Otherwise the
                    // permission is requested and nothing downloads, so the user has to tap again
                    // after granting.
                    if (per.checkPermissionForWriteExternalStorage() &&
                            per.checkPermissionForReadExternalStorage()) {

                        // state 2: already finished
                        if (((DownloadButtonProgressLabeled) v).getCurrState() == 2)
                            return;

                        // Shows determinate mode at once, before the controller reports any
                        // progress.
                        holder.downloadButtonProgressMain.setDeterminate();

                        // download takes a list of episodes. A one-element list downloads only
                        // this episode of the book.
                        List<BookEpisodeBase> equalBookBaseList = new ArrayList<>();
                        equalBookBaseList.add(item);
                        new BookDownloadController(context)
                                .download(bookBase, equalBookBaseList);


                        // After 500 ms the row is re-bound, so isInDownloadings is checked again
                        // and the progress listener gets registered. This uses the position
                        // captured when the row was bound.
                        ExecutorUtils.postOnMainLooper(() -> notifyItemChanged(position), 500);

                    } else {
                        per.requestPermissionForExternalStorage();
                    }

                });
            }

        } catch (Exception err) {
            err.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return (bookEpisodeBaseList == null ? 0 : bookEpisodeBaseList.size());
    }


    /**
     * Holds the row's child views, looked up once when the row is inflated and reused on every
     * rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutContainer;
        TextView txtCounter;
        TextView txtEpisodeName;
        TextView txtEpisodeDuration;
        LinearLayout layoutDownloadContainer;
        DownloadButtonProgressLabeled downloadButtonProgressMain;

        LottieAnimationView lottieAnimationViewMain;
        View itemView;


        public ViewHolder(View v) {
            super(v);
            itemView = v;
            lottieAnimationViewMain = v.findViewById(R.id.lottieAnimationViewMain);
            layoutContainer = v.findViewById(R.id.layoutContainer);
            layoutDownloadContainer = v.findViewById(R.id.layoutDownloadContainer);
            txtCounter = v.findViewById(R.id.txtCounter);
            txtEpisodeName = v.findViewById(R.id.txtEpisodeName);
            txtEpisodeDuration = v.findViewById(R.id.txtEpisodeDuration);
            downloadButtonProgressMain = v.findViewById(R.id.downloadButtonProgressMain);
        }
    }

}
