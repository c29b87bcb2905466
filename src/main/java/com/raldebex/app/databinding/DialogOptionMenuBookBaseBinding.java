/*
 * Binds the dialog_option_menu_book_base layout, whose FrameLayout root also serves as its
 * layoutContainer field, together with ten children found by ID. inflate inflates and optionally
 * attaches the layout, then calls bind. bind checks the children in a fixed order, casts the root
 * once it reaches layoutContainer's place in that order, and constructs the object only when every
 * lookup succeeds. On the first missing ID it throws with that ID's resource name.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;

public final class DialogOptionMenuBookBaseBinding implements ViewBinding {
    @NonNull
    public final ImageViewRoundedCustom imgMain;

    @NonNull
    public final ImageView imgMyBooks;

    /**
     * Refers to the same FrameLayout as rootView, because bind passes the root for both; getRoot()
     * and this field return one object.
     */
    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final LinearLayout layoutDeleteContainer;

    @NonNull
    public final LinearLayout layoutDownloadOrBuyContainer;

    @NonNull
    public final LinearLayout layoutGoToArtistContainer;

    @NonNull
    public final LinearLayout layoutMyMusicContainer;

    @NonNull
    public final TextView txtAuthorName;

    @NonNull
    public final TextView txtBookName;

    @NonNull
    public final TextView txtExDescription;

    @NonNull
    public final TextView txtMyBooks;

    /**
     * Receives the root twice, once as rootView and once as layoutContainer; both are stored, and
     * neither is checked again.
     */
    private DialogOptionMenuBookBaseBinding(@NonNull FrameLayout rootView, @NonNull ImageViewRoundedCustom imgMain,
            @NonNull ImageView imgMyBooks, @NonNull FrameLayout layoutContainer,
            @NonNull LinearLayout layoutDeleteContainer, @NonNull LinearLayout layoutDownloadOrBuyContainer,
            @NonNull LinearLayout layoutGoToArtistContainer, @NonNull LinearLayout layoutMyMusicContainer,
            @NonNull TextView txtAuthorName, @NonNull TextView txtBookName, @NonNull TextView txtExDescription,
            @NonNull TextView txtMyBooks) {
        this.rootView = rootView;
        this.imgMain = imgMain;
        this.imgMyBooks = imgMyBooks;
        this.layoutContainer = layoutContainer;
        this.layoutDeleteContainer = layoutDeleteContainer;
        this.layoutDownloadOrBuyContainer = layoutDownloadOrBuyContainer;
        this.layoutGoToArtistContainer = layoutGoToArtistContainer;
        this.layoutMyMusicContainer = layoutMyMusicContainer;
        this.txtAuthorName = txtAuthorName;
        this.txtBookName = txtBookName;
        this.txtExDescription = txtExDescription;
        this.txtMyBooks = txtMyBooks;
    }

    @NonNull
    private final FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOptionMenuBookBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOptionMenuBookBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so bind receives the layout's own root; with attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_option_menu_book_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOptionMenuBookBaseBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its ID.
        int id;
        // A missing ID breaks out of this labeled block with id set to it, skipping the return at
        // its end.
        missingId: {
            id = R.id.imgMain;
            ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
            if (imgMain == null) {
                break missingId;
            }

            id = R.id.imgMyBooks;
            ImageView imgMyBooks = ViewBindings.findChildViewById(rootView, id);
            if (imgMyBooks == null) {
                break missingId;
            }

            // No lookup by ID is done here: the root itself is used, cast here. A root that is not
            // a FrameLayout throws ClassCastException after imgMain and imgMyBooks have been found
            // but before the remaining lookups run.
            FrameLayout layoutContainer = (FrameLayout) rootView;

            id = R.id.layoutDeleteContainer;
            LinearLayout layoutDeleteContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeleteContainer == null) {
                break missingId;
            }

            id = R.id.layoutDownloadOrBuyContainer;
            LinearLayout layoutDownloadOrBuyContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDownloadOrBuyContainer == null) {
                break missingId;
            }

            id = R.id.layoutGoToArtistContainer;
            LinearLayout layoutGoToArtistContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutGoToArtistContainer == null) {
                break missingId;
            }

            id = R.id.layoutMyMusicContainer;
            LinearLayout layoutMyMusicContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyMusicContainer == null) {
                break missingId;
            }

            id = R.id.txtAuthorName;
            TextView txtAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (txtAuthorName == null) {
                break missingId;
            }

            id = R.id.txtBookName;
            TextView txtBookName = ViewBindings.findChildViewById(rootView, id);
            if (txtBookName == null) {
                break missingId;
            }

            id = R.id.txtExDescription;
            TextView txtExDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtExDescription == null) {
                break missingId;
            }

            id = R.id.txtMyBooks;
            TextView txtMyBooks = ViewBindings.findChildViewById(rootView, id);
            if (txtMyBooks == null) {
                break missingId;
            }

            // layoutContainer fills both the root and the layoutContainer parameter, so no second
            // cast of rootView is needed.
            return new DialogOptionMenuBookBaseBinding(layoutContainer, imgMain, imgMyBooks, layoutContainer,
                    layoutDeleteContainer, layoutDownloadOrBuyContainer, layoutGoToArtistContainer,
                    layoutMyMusicContainer, txtAuthorName, txtBookName, txtExDescription, txtMyBooks);
        }
        // id still holds the failing lookup; if only txtMyBooks were absent, every earlier check
        // would pass and the message would end in id/txtMyBooks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
