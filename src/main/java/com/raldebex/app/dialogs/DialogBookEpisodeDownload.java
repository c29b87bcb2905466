/*
 * Shows a full-screen dialog listing a book's episodes through AdapterBookDownloadList, so the
 * user can pick which ones to download. onCreate finds the views and then refreshData fills in the
 * header and the list. done takes the checked episodes from the adapter, passes them to
 * DialogBookDownloadListener, dismisses, and then calls the RefreshListener. The download itself
 * is left to the listener. If the book or its episode list is null, nothing is filled in, and Done
 * does nothing because the adapter stays null.
 */
package com.raldebex.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.book.AdapterBookDownloadList;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.RefreshListener;
import com.raldebex.app.utils.Utility;

import java.util.List;

public class DialogBookEpisodeDownload extends Dialog {


    private BookBase bookBase;

    private ImageViewRoundedCustom imgMain;
    private TextView txtBookAuthorName;
    private TextView txtBookName;
    private RecyclerView recyclerViewMain;
    private AdapterBookDownloadList adapterMain;

    private Button btnDone;

    private DialogBookDownloadListener dialogBookDownloadListener;

    private RefreshListener refreshListener;
    private ImageView imgClose;

    public DialogBookEpisodeDownload(Context context, BookBase bookBase, DialogBookDownloadListener dialogBookDownloadListener) {
        super(context);
        this.bookBase = bookBase;
        this.dialogBookDownloadListener = dialogBookDownloadListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_episode_download);

        initializeViews();

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // at last, we set the background color to Transparent..
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // refreshData runs only here, once per dialog, so a book set later through setBookBase is
        // not shown.
        refreshData();
    }

    private void initializeViews() {
        imgMain = (ImageViewRoundedCustom) findViewById(R.id.imgMain);
        txtBookName = (TextView) findViewById(R.id.txtBookName);
        txtBookAuthorName = (TextView) findViewById(R.id.txtBookAuthorName);
        recyclerViewMain = (RecyclerView) findViewById(R.id.recyclerViewMain);
        btnDone = (Button) findViewById(R.id.btnDone);
        btnDone.setOnClickListener(view -> done());
        imgClose = (ImageView) findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view -> dismiss());
    }

    private void refreshData() {
        // A null book or episode list leaves adapterMain null, which turns done into a no-op.
        if (bookBase == null || bookBase.getEpisodeList() == null) return;
        adapterMain = new AdapterBookDownloadList(getContext(), bookBase);
        txtBookAuthorName.setText(bookBase.getFirstAuthorName());
        txtBookName.setText(bookBase.getName());
        imgMain.setImageURL(bookBase.getImageLinkSmall());
        recyclerViewMain.setAdapter(adapterMain);
    }

    //----------------------------------------------------------------------------------------------
    //========================================== A C T I O N =======================================
    //----------------------------------------------------------------------------------------------
    private void done() {
        // No adapter means refreshData bailed out, so there is nothing to collect.
        if (adapterMain == null) return;
        List<BookEpisodeBase> episodeBaseList = adapterMain.getCheckedEpisodes();

        // An empty selection keeps the dialog open; the toast says all episodes are downloaded
        // when the adapter reports that, and otherwise says nothing was selected.
        if (episodeBaseList == null || episodeBaseList.size() == 0) {

            if (adapterMain.areAllDownloaded()) {
                Utility.toastLong(getContext(), "All Episodes are already downloaded!");
            } else {
                Utility.toastLong(getContext(), "No Episode is selected!");
            }
            return;
        }

        // The listener gets the book and a non-empty episode list before the dialog closes; the
        // refresh callback runs after dismiss.
        if (dialogBookDownloadListener != null)
            dialogBookDownloadListener.download(bookBase, episodeBaseList);

        this.dismiss();
        if (refreshListener != null)
            refreshListener.onRefreshNeeded();
    }


    //----------------------------------------------------------------------------------------------
    //========================================== G E T _ S E T =====================================
    //----------------------------------------------------------------------------------------------


    public BookBase getBookBase() {
        return bookBase;
    }

    /**
     * Only stores the book; it shows only if this is called before the first show, because
     * refreshData runs from onCreate.
     */
    public DialogBookEpisodeDownload setBookBase(BookBase bookBase) {
        this.bookBase = bookBase;
        return this;
    }


    //----------------------------------------------------------------------------------------------
    //======================================= I N T E R F A C E =============================
    //----------------------------------------------------------------------------------------------

    public RefreshListener getRefreshListener() {
        return refreshListener;
    }

    public DialogBookEpisodeDownload setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        return this;
    }

    public DialogBookDownloadListener getDialogBookDownloadListener() {
        return dialogBookDownloadListener;
    }

    public DialogBookEpisodeDownload setDialogBookDownloadListener(DialogBookDownloadListener dialogBookDownloadListener) {
        this.dialogBookDownloadListener = dialogBookDownloadListener;
        return this;
    }

    public interface DialogBookDownloadListener {
        /**
         * Called with at least one checked episode; starting the downloads is up to the
         * implementer.
         */
        public void download(BookBase bookBase, List<BookEpisodeBase> episodeBaseList);
    }
}
