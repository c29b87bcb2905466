/*
 * Holds typed references for a dialog form with a LinearLayout root: four EditText fields, send
 * and cancel buttons, a header layout, an inner layout and a TextView. inflate builds the tree
 * from the layout resource and hands the root to bind, which also works on an existing tree. bind
 * checks nine child ids in a fixed order and throws on the first one absent, so an instance always
 * has every view set. The root is exposed twice, through getRoot and through the LinearLayout1
 * field.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

/** The view_binding for res/layout/layout_dialog_submit_lyrics.xml. */
public final class LayoutDialogSubmitLyricsBinding implements ViewBinding {
    /**
     * The view passed to bind; the same object as LinearLayout1.
     */
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind fills it with the root view.
     */
    public final LinearLayout LinearLayout1;

    public final EditText edtMessageBody;

    public final EditText edtSubject;

    public final EditText edtYourEmail;

    public final EditText edtYourName;

    public final Button popupContactUsBtnCancel;

    public final Button popupContactUsBtnSend;

    public final LinearLayout popupContactUsHeaderMain;

    public final LinearLayout popupContactUsLayout;

    public final TextView popupContactUsTxtContactUs;

    /**
     * Private, so instances come only from bind once all nine views are found; it stores the
     * arguments without checks.
     */
    private LayoutDialogSubmitLyricsBinding(LinearLayout rootView, LinearLayout LinearLayout1,
            EditText edtMessageBody, EditText edtSubject, EditText edtYourEmail,
            EditText edtYourName, Button popupContactUsBtnCancel, Button popupContactUsBtnSend,
            LinearLayout popupContactUsHeaderMain, LinearLayout popupContactUsLayout,
            TextView popupContactUsTxtContactUs) {
        this.rootView = rootView;
        this.LinearLayout1 = LinearLayout1;
        this.edtMessageBody = edtMessageBody;
        this.edtSubject = edtSubject;
        this.edtYourEmail = edtYourEmail;
        this.edtYourName = edtYourName;
        this.popupContactUsBtnCancel = popupContactUsBtnCancel;
        this.popupContactUsBtnSend = popupContactUsBtnSend;
        this.popupContactUsHeaderMain = popupContactUsHeaderMain;
        this.popupContactUsLayout = popupContactUsLayout;
        this.popupContactUsTxtContactUs = popupContactUsTxtContactUs;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; the caller places getRoot itself.
     */
    public static LayoutDialogSubmitLyricsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; parent only supplies layout params, and the root is added to
     * parent here only when attachToParent is true, which then needs a non-null parent.
     */
    public static LayoutDialogSubmitLyricsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_submit_lyrics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDialogSubmitLyricsBinding bind(View rootView) {
        // Cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any id is checked.
        LinearLayout LinearLayout1 = (LinearLayout) rootView;
        int id;
        // id is reassigned before each lookup, and breaking out of the block leaves it on the view
        // that was missing. Example: if the four EditTexts and the cancel button are found but
        // popup_contact_us_btn_send is not, the break leaves id equal to
        // R.id.popup_contact_us_btn_send and the later lookups are skipped.
        missingId: {
            id = R.id.edt_message_body;
            // findChildViewById returns null when no descendant has the id; a match of a different
            // type fails the assignment with ClassCastException.
            EditText edtMessageBody = ViewBindings.findChildViewById(rootView, id);
            if (edtMessageBody == null) {
                break missingId;
            }

            id = R.id.edt_subject;
            EditText edtSubject = ViewBindings.findChildViewById(rootView, id);
            if (edtSubject == null) {
                break missingId;
            }

            id = R.id.edt_your_email;
            EditText edtYourEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtYourEmail == null) {
                break missingId;
            }

            id = R.id.edt_your_name;
            EditText edtYourName = ViewBindings.findChildViewById(rootView, id);
            if (edtYourName == null) {
                break missingId;
            }

            id = R.id.popup_contact_us_btn_cancel;
            Button popupContactUsBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (popupContactUsBtnCancel == null) {
                break missingId;
            }

            id = R.id.popup_contact_us_btn_send;
            Button popupContactUsBtnSend = ViewBindings.findChildViewById(rootView, id);
            if (popupContactUsBtnSend == null) {
                break missingId;
            }

            id = R.id.popup_contact_us_header_main;
            LinearLayout popupContactUsHeaderMain = ViewBindings.findChildViewById(rootView, id);
            if (popupContactUsHeaderMain == null) {
                break missingId;
            }

            id = R.id.popup_contact_us_layout;
            LinearLayout popupContactUsLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupContactUsLayout == null) {
                break missingId;
            }

            id = R.id.popup_contact_us_txt_contact_us;
            TextView popupContactUsTxtContactUs = ViewBindings.findChildViewById(rootView, id);
            if (popupContactUsTxtContactUs == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root goes in both as the root and
            // as LinearLayout1.
            return new LayoutDialogSubmitLyricsBinding((LinearLayout) rootView, LinearLayout1,
                    edtMessageBody, edtSubject, edtYourEmail, edtYourName, popupContactUsBtnCancel,
                    popupContactUsBtnSend, popupContactUsHeaderMain, popupContactUsLayout,
                    popupContactUsTxtContactUs);
        }
        // Reached only by a break; the message carries the full resource name of the first missing
        // id and is thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
