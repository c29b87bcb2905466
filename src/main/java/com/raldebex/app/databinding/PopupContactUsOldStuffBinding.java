/*
 * Wraps the contact-form popup layout and holds typed references to its root, its four text
 * inputs, its cancel and send buttons, two inner containers and a title text. An instance comes
 * from inflate, which builds the view tree and hands it to bind, or from calling bind on a tree
 * that already exists. bind looks up each required child by id and builds the binding, or throws
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding reflects the view tree as it was when bind ran.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

/**
 * Id for contact us pop window layout
 */
public final class PopupContactUsOldStuffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind fills this with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final EditText edtMessageBody;

  @NonNull
  public final EditText edtSubject;

  @NonNull
  public final EditText edtYourEmail;

  @NonNull
  public final EditText edtYourName;

  @NonNull
  public final Button popupContactUsBtnCancel;

  @NonNull
  public final Button popupContactUsBtnSend;

  @NonNull
  public final LinearLayout popupContactUsHeaderMain;

  @NonNull
  public final LinearLayout popupContactUsLayout;

  @NonNull
  public final TextView popupContactUsTxtContactUs;

  private PopupContactUsOldStuffBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull EditText edtMessageBody,
      @NonNull EditText edtSubject, @NonNull EditText edtYourEmail, @NonNull EditText edtYourName,
      @NonNull Button popupContactUsBtnCancel, @NonNull Button popupContactUsBtnSend,
      @NonNull LinearLayout popupContactUsHeaderMain, @NonNull LinearLayout popupContactUsLayout,
      @NonNull TextView popupContactUsTxtContactUs) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupContactUsOldStuffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new view is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupContactUsOldStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent; passing parent still lets it create matching layout params.
    View root = inflater.inflate(R.layout.popup_contact_us_old_stuff, parent, false);
    // With attachToParent true and a null parent, the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupContactUsOldStuffBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException before any child lookup runs.
      LinearLayout LinearLayout1 = (LinearLayout) rootView;

      // id is set before each lookup so that, after a break, it still holds the id that failed,
      // which the error message below reports.
      id = R.id.edt_message_body;
      // findChildViewById searches beneath rootView and returns null when nothing carries the id,
      // which is the case the check below catches.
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

      // The same root object is passed twice, once as the private root and once as the public
      // LinearLayout1 field.
      return new PopupContactUsOldStuffBinding((LinearLayout) rootView, LinearLayout1,
          edtMessageBody, edtSubject, edtYourEmail, edtYourName, popupContactUsBtnCancel,
          popupContactUsBtnSend, popupContactUsHeaderMain, popupContactUsLayout,
          popupContactUsTxtContactUs);
    }
    // Turns the numeric id into its full resource name for the message, so a missing edt_subject,
    // for example, is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers see this type rather than a
    // layout-specific error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
