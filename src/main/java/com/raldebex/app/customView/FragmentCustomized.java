/*
 * Base fragment that handles clicks and long clicks from the app's list adapters for many item
 * kinds, so subclasses only need to pass themselves as the listener. A click on an album, artist,
 * playlist, genre, user playlist, suggested playlist, letter or book author pushes the matching
 * detail fragment onto ActivityMain's fragment stack, and does nothing when the host is another
 * activity. Long clicks open option dialogs for media, albums, playlists and books; the other
 * long-click handlers are empty. The host Context is cached between onAttach and onDetach and is
 * used as a fallback by getContext.
 */
package com.raldebex.app.customView;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookGenreBase;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.dialogs.DialogBookOptionMenu;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.fragment.FragmentAlbum;
import com.raldebex.app.fragment.FragmentArtist;
import com.raldebex.app.fragment.FragmentArtistList;
import com.raldebex.app.fragment.FragmentGenrePlaylistList;
import com.raldebex.app.fragment.FragmentPlaylist;
import com.raldebex.app.fragment.FragmentSuggestedPlaylist;
import com.raldebex.app.fragment.FragmentUserPlaylist;
import com.raldebex.app.fragment.home.books.FragmentBookAuthor;
import com.raldebex.app.fragment.home.books.FragmentBookGenreBookList;
import com.raldebex.app.header_base.HeaderBaseExtraOption;
import com.raldebex.app.header_base.interfaces.IHeaderBaseExtraOption;
import com.raldebex.app.interfaces.CtxMenuOptionDelegate;
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.interfaces.RecyclerViewAlphabetItemListener;
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener;
import com.raldebex.app.interfaces.RecyclerViewBlogItemListener;
import com.raldebex.app.interfaces.RecyclerViewBookAuthorItemListener;
import com.raldebex.app.interfaces.RecyclerViewBookGenreItemListener;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;
import com.raldebex.app.interfaces.RecyclerViewGenreItemListener;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener;
import com.raldebex.app.interfaces.RecyclerViewSuggestedPlaylistItemListener;
import com.raldebex.app.interfaces.RecyclerViewUserPlaylistItemListener;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Blog;
import com.raldebex.app.objects.Genre;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.UserPlaylist;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;
import com.skydoves.powermenu.CustomPowerMenu;

import ir.dranenix.logger.Log;

import java.util.List;

public abstract class FragmentCustomized extends Fragment
        implements   CtxMenuOptionDelegate,
        RecyclerViewMediaBaseItemListener, RecyclerViewArtistItemListener, RecyclerViewAlbumItemListener, RecyclerViewPlaylistItemListener, RecyclerViewGenreItemListener, RecyclerViewBlogItemListener
        , RecyclerViewUserPlaylistItemListener, RecyclerViewSuggestedPlaylistItemListener
        , RecyclerViewBookAuthorItemListener, RecyclerViewBookGenreItemListener, RecyclerViewBookItemListener
        , RecyclerViewAlphabetItemListener, IHeaderBaseExtraOption {

    private static final String TAG = "FragmentCustomized";

    /**
     * Set in onAttach and cleared in onDetach; the context-based handlers return early while it is
     * null.
     */
    private Context context = null;

    @Override
    public void onAttach(Context context) {

        Log.d(TAG, "onAttach:    flag-00");

        super.onAttach(context);

        // Cached after super.onAttach so that getContext can still return it if the parent's
        // lookup gives null.
        this.context = context;
    }

    @Override
    public void onDetach() {

        Log.d(TAG, "onDetach:    flag-00");

        super.onDetach();

        // Cleared after the parent detaches, so no Context is held past detachment.
        context = null;
    }

    /**
     * Prefers the parent's Context and falls back to the cached one; each call is logged, and a
     * second log line marks the case where both are null.
     */
    @Override
    public Context getContext() {

        Log.d(TAG, "getContext:  flag-00");

        Context ctx = super.getContext();

        // Check the return parameter too
        if (((ctx == null) ? context : ctx) == null)
            Log.d(TAG, "getContext:  flag-01[NULL]");

        return ctx == null ? context : ctx;
    }

    /**
     * True only when all five checks pass: not removing, has an activity, not detached, added, and
     * its view is created.
     */
    protected boolean isSafe() {
        return !isRemoving() && getActivity()!=null && !isDetached() && isAdded() && getView() != null;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////  BASE ITEM OPERATION LISTENERS  /////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public CustomPowerMenu getCustomPowerMenu() {
        // Default: no context menu; null is returned unless a subclass overrides this.
        return null;
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase media) {
        // Media is opened in the player through AppController with the host activity, which is
        // null while the fragment is not attached.
        AppController.openMediaPlayerAuto(getActivity(), media);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase media, List<MediaBase> Items) {

        if (context == null)
            return;

        // The full item list is passed along with the tapped media.
        DialogOptionMenu dlgOptionMenu = new DialogOptionMenu(context, getActivity(), media, null, false, Items, true);

        dlgOptionMenu.show();
    }

    @Override
    public void onRecyclerViewItemClick(Album album) {

        // The instanceof check also fails for a null activity, so nothing happens unless the
        // fragment is attached to ActivityMain.
        if (getActivity() instanceof ActivityMain){
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow( FragmentAlbum.getInstance( album ));
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onRecyclerViewItemLongClick(Album album) {

        if (context == null)
            return;

        // Same option dialog as for media, built from the album.
        new DialogOptionMenu(context, getActivity(), album).show();
    }

    @Override
    public void onRecyclerViewItemClick(Artist artist) {

        if (getActivity() instanceof  ActivityMain){
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow( FragmentArtist.getInstance( artist ));
        }
    }

    /**
     * A long click on an artist does nothing here.
     */
    @Override
    public void onRecyclerViewItemLongClick(Artist artist) {

    }

    @Override
    public void onRecyclerViewItemClick(Playlist playlist) {

        if (getActivity() instanceof  ActivityMain){
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow( FragmentPlaylist.getInstance(playlist));
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Playlist playlist) {

        if (context == null)
            return;

        new DialogOptionMenu(context, getActivity(), playlist).show();
    }

    @Override
    public void onRecyclerViewItemClick(Blog blog) {

        // Blog clicks open a separate activity through AppController instead of pushing a
        // fragment, so they need only a Context.
        if (context == null)
            return;

        AppController.openBlogActivity(context, blog);
    }

    @Override
    public void onRecyclerViewItemClick(Genre genre) {

        if (getActivity() instanceof  ActivityMain){
            ((ActivityMain) getActivity())
                    .fragmentStackHelper
                    .pushFragmentStackAndShow(FragmentGenrePlaylistList.getInstance(genre));
        }
    }

    /**
     * Long clicks on a genre, user playlist, book author, book genre or suggested playlist are
     * also left empty here.
     */
    @Override
    public void onRecyclerViewItemLongClick(Genre genre) {
    }

    @Override
    public void onRecyclerViewItemClick(UserPlaylist userPlaylist) {

        if (getActivity() instanceof  ActivityMain){
            ((ActivityMain) getActivity())
                    .fragmentStackHelper
                    .pushFragmentStackAndShow(FragmentUserPlaylist.getInstance(userPlaylist));
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(UserPlaylist userPlaylist) {
    }

    @Override
    public void onRecyclerViewItemClick(String alphabetCode, String alphabetLetter) {

        // Both the letter's code and its text are handed to the artist list fragment.
        if (getActivity() instanceof ActivityMain){
            ((ActivityMain) getActivity())
                    .fragmentStackHelper
                    .pushFragmentStackAndShow(FragmentArtistList.getInstance(alphabetCode, alphabetLetter));
        }
    }

    @Override
    public void onRecyclerViewItemClick(BookAuthorBase bookAuthor) {

        if (getActivity() instanceof ActivityMain){
            ((ActivityMain) getActivity())
                    .fragmentStackHelper
                    .pushFragmentStackAndShow(FragmentBookAuthor.getInstance(bookAuthor));
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(BookAuthorBase bookAuthor) {
    }

    @Override
    public void onRecyclerViewItemClick(BookGenreBase bookGenre) {

        // Unlike the other clicks, the ActivityMain check is left to AppController, which receives
        // a possibly null activity.
        AppController.pushFragmentAndShowIfPossible(getActivity(), FragmentBookGenreBookList.getInstance(bookGenre));
    }

    @Override
    public void onRecyclerViewItemLongClick(BookGenreBase bookGenre) {

    }

    @Override
    public void onRecyclerViewItemClick(BookBase book) {

        // Book clicks open the book player through AppController with the host activity.
        AppController.openBookPlayerActivity(getActivity(), book);
    }

    @Override
    public void onRecyclerViewItemLongClick(BookBase book) {

        // This dialog is built from the activity instead of the cached context, so the guard
        // checks the activity.
        if (getActivity() == null)
            return;

        new DialogBookOptionMenu(getActivity(), book).show();

    }

    ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onRecyclerViewItemClick(SuggestedPlaylist suggestedPlaylist) {
        if (getActivity() instanceof ActivityMain){
            ((ActivityMain) getActivity())
                    .fragmentStackHelper
                    .pushFragmentStackAndShow(FragmentSuggestedPlaylist.getInstance(suggestedPlaylist));
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(SuggestedPlaylist suggestedPlaylist) {
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////  OVERRIDES  ////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public HeaderBaseExtraOption getHeaderBaseExtraOption() {
        // Default: no extra header option; null is returned unless a subclass overrides this.
        return null;
    }

}
