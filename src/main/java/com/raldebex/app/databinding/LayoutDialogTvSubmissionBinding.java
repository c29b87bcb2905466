/*
 * Holds typed references for a submission form dialog with a LinearLayout root, four EditText
 * fields and submit and cancel buttons. inflate creates the tree from the layout resource and
 * hands its root to bind, and bind can also wrap a tree built elsewhere. bind requires six child
 * views by id and throws naming the first one absent, so every field of a returned instance is
 * set. The root is also exposed as LinearLayout1.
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

/** The view_binding for res/layout/layout_dialog_tv_submission.xml. */
public final class LayoutDialogTvSubmissionBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Filled with the root view itself, not found by id.
     */
    public final LinearLayout LinearLayout1;

    public final Button btnCancel;

    public final Button btnSubmit;

    public final EditText txtArtistName;

    public final EditText txtMediaName;

    public final EditText txtUserEmail;

    public final EditText txtUserMessage;

    private LayoutDialogTvSubmissionBinding(LinearLayout rootView, LinearLayout LinearLayout1,
            Button btnCancel, Button btnSubmit, EditText txtArtistName, EditText txtMediaName,
            EditText txtUserEmail, EditText txtUserMessage) {
        this.rootView = rootView;
        this.LinearLayout1 = LinearLayout1;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.txtArtistName = txtArtistName;
        this.txtMediaName = txtMediaName;
        this.txtUserEmail = txtUserEmail;
        this.txtUserMessage = txtUserMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching; the caller adds getRoot to a container.
     */
    public static LayoutDialogTvSubmissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, using parent only for layout params;
     * the root is added here when attachToParent is true, so that case needs a non-null parent.
     */
    public static LayoutDialogTvSubmissionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_tv_submission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDialogTvSubmissionBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException first.
        LinearLayout LinearLayout1 = (LinearLayout) rootView;
        int id;
        // Each lookup sets id first, and a null result breaks out with id naming that view, so
        // only the first missing one of btnCancel, btnSubmit, txtArtistName, txtMediaName,
        // txtUserEmail and txtUserMessage is reported.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.txtArtistName;
            EditText txtArtistName = ViewBindings.findChildViewById(rootView, id);
            if (txtArtistName == null) {
                break missingId;
            }

            id = R.id.txtMediaName;
            EditText txtMediaName = ViewBindings.findChildViewById(rootView, id);
            if (txtMediaName == null) {
                break missingId;
            }

            id = R.id.txtUserEmail;
            EditText txtUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtUserEmail == null) {
                break missingId;
            }

            id = R.id.txtUserMessage;
            EditText txtUserMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtUserMessage == null) {
                break missingId;
            }

            return new LayoutDialogTvSubmissionBinding((LinearLayout) rootView, LinearLayout1,
                    btnCancel, btnSubmit, txtArtistName, txtMediaName, txtUserEmail,
                    txtUserMessage);
        }
        // Reached only through a break; getResourceName makes the message show the id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
