/*
 * Shows the option sheet for one book: its cover, name, authors and narrator, with rows that add
 * it to or remove it from the saved-books store, delete it through a caller's listener, start a
 * download, or open its first author's page. Views are inflated in onCreate and wired in
 * initializeViews, which needs binding to be set already. The delete, download and author rows
 * close the dialog, while the saved-books row keeps it open so the new state shows. Tapping the
 * outer container closes it without acting.
 */
package com.raldebex.app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.raldebex.app.R;
import com.raldebex.app.book.controller.BookDownloadController;
import com.raldebex.app.book.database.DBMyBooks;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.databinding.DialogOptionMenuBookBaseBinding;
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase;
import com.raldebex.app.enums.BookDownloadState;
import com.raldebex.app.fragment.home.books.FragmentBookAuthor;
import com.raldebex.app.interfaces.BookDownloadListener;
import com.raldebex.app.utils.Utility;

/** The options of a book: add to / remove from my books, download, go to its author and (when asked) delete. */
public class DialogBookOptionMenu extends DialogCustomBackgroundTransparentBase {

    private final Activity activity;
    private final BookBase bookBase;
    private final BookOptionDeleteListener deleteListener;
    private final boolean showDelete;
    private DialogOptionMenuBookBaseBinding binding;

    public DialogBookOptionMenu(Activity activity, BookBase bookBase) {
        // Passes no listener and showDelete false, which leaves the delete row hidden.
        this(activity, bookBase, null, false);
    }

    public DialogBookOptionMenu(Activity activity, BookBase bookBase, BookOptionDeleteListener deleteListener, boolean showDelete) {
        super(activity);
        this.activity = activity;
        this.bookBase = bookBase;
        this.deleteListener = deleteListener;
        this.showDelete = showDelete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogOptionMenuBookBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initializeViews() {
        binding.layoutContainer.setOnClickListener(view -> dismiss());

        binding.imgMain.setImageURL(bookBase.getImageLinkSmall());
        binding.txtBookName.setText(bookBase.getName());
        binding.txtAuthorName.setText(bookBase.getAuthorListForShow());
        binding.txtExDescription.setText(bookBase.getNarratorForShow());

        // The icon and label start from whether the book is stored now. Each tap toggles the store
        // and redraws from the state the toggle returns, so the view follows the stored value
        // instead of flipping on its own.
        refreshMyBooksState(DBMyBooks.doesBookExist(activity, bookBase));
        binding.layoutMyMusicContainer.setOnClickListener(view ->
                refreshMyBooksState(DBMyBooks.toggleToMyBooks(activity, bookBase)));

        binding.layoutDeleteContainer.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        binding.layoutDeleteContainer.setOnClickListener(view -> {
            // deleteListener may be null, in which case this row only closes the dialog.
            if (deleteListener != null)
                deleteListener.onBookDelete(bookBase);
            dismiss();
        });

        binding.layoutDownloadOrBuyContainer.setOnClickListener(view -> {
            // The dialog closes before the premium check, so a non-VIP user who taps a pro book
            // sees the toast after the sheet is gone, and no download dialog opens.
            dismiss();
            if (bookBase.isPro() && !VIPController.isVIP(activity)) {
                Utility.toastLong(activity, activity.getResources().getString(R.string.toast_premium_only));
                return;
            }
            // The listener passed here ignores both progress callbacks, so this sheet does not
            // track the download once the download dialog is shown.
            new BookDownloadController(activity).showDownloadDialog(activity, bookBase, new BookDownloadListener() {
                @Override
                public void onBookBaseDownloadStateChanged(BookBase book, BookDownloadState state, int progress) {
                }

                @Override
                public void onBookEpisodeDownloadStateChanged(BookBase book, BookEpisodeBase episode, BookDownloadState state, int progress) {
                }
            });
        });

        // A null or empty author list hides the row, which keeps the get(0) below from running
        // with no author. When there are several authors, only the first is opened.
        boolean hasAuthor = bookBase.getAuthorList() != null && !bookBase.getAuthorList().isEmpty();
        binding.layoutGoToArtistContainer.setVisibility(hasAuthor ? View.VISIBLE : View.GONE);
        binding.layoutGoToArtistContainer.setOnClickListener(view -> {
            AppController.pushFragmentAndShowIfPossible(activity,
                    FragmentBookAuthor.getInstance(bookBase.getAuthorList().get(0)));
            dismiss();
        });
    }

    private void refreshMyBooksState(boolean isInMyBooks) {
        binding.imgMyBooks.setImageResource(isInMyBooks ? R.drawable.ic_favorite_active : R.drawable.ic_favorite_inactive);
        binding.txtMyBooks.setText(isInMyBooks ? R.string.txt_remove_from_my_books : R.string.txt_add_to_my_books);
    }

    public interface BookOptionDeleteListener {
        void onBookDelete(BookBase bookBase);
    }
}
