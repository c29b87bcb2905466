/*
 * Holds typed references to a dialog layout with a LinearLayout root, two buttons and an EditText.
 * inflate builds the view tree from the layout resource and passes its root to bind, and bind can
 * also be called on an existing tree. bind throws if any of the three views is missing, so no
 * field is null once an instance exists.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

/** The view_binding for res/layout/layout_dialog_rename_user_playlist.xml. */
public final class LayoutDialogRenameUserPlaylistBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnCancel;

    public final Button btnDone;

    public final EditText editTextMain;

    private LayoutDialogRenameUserPlaylistBinding(LinearLayout rootView, Button btnCancel,
            Button btnDone, EditText editTextMain) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.editTextMain = editTextMain;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    public static LayoutDialogRenameUserPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call, so the parent only supplies layout
     * params; the root is added to it here only when attachToParent is true, which then needs a
     * non-null parent.
     */
    public static LayoutDialogRenameUserPlaylistBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_rename_user_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up btnCancel, btnDone, then editTextMain, setting id before each lookup, so a break
     * out of the labeled block leaves id naming the first view that was not found.
     */
    public static LayoutDialogRenameUserPlaylistBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.editTextMain;
            EditText editTextMain = ViewBindings.findChildViewById(rootView, id);
            if (editTextMain == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all three
            // lookups have passed.
            return new LayoutDialogRenameUserPlaylistBinding((LinearLayout) rootView, btnCancel,
                    btnDone, editTextMain);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
