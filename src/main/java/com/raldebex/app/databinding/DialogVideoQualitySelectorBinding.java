/*
 * Holds the views of the dialog_video_quality_selector layout: a LinearLayout root with three
 * rows. Each row has a CheckBox, a LinearLayout and a TextView, for nine required children in
 * total. inflate creates the tree and passes it to bind, which searches the children by type
 * group: the three checkboxes, then the three layouts, then the three texts. Only when all nine
 * are found does it call the private constructor. If any is missing, a NullPointerException names
 * the first one not found.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

/**
 * This class holds a reference to the views in the
 * {@code R.layout.dialog_video_quality_selector} layout resource.
 * <p/>
 */
@SuppressWarnings("unused")
public final class DialogVideoQualitySelectorBinding implements ViewBinding {
   /**
    * This is a LinearLayout, unlike the FrameLayout roots of the option-menu dialogs, so getRoot
    * returns that type.
    */
   @NonNull private final LinearLayout rootView;

   /**
    * The three checkboxes, layouts and texts are separate fields, one per number suffix. The code
    * does not link a checkbox to its row; callers must pair them.
    */
   @NonNull public final CheckBox checkbox1080;

   @NonNull public final CheckBox checkbox480;

   @NonNull public final CheckBox checkbox720;

   @NonNull public final LinearLayout layout1080;

   @NonNull public final LinearLayout layout480;

   @NonNull public final LinearLayout layout720;

   @NonNull public final TextView txt1080;

   @NonNull public final TextView txt480;

   @NonNull public final TextView txt720;

   /**
    * The parameters run grouped by kind: checkboxes, then layouts, then texts, each in the order
    * 1080, 480, 720.
    */
   private DialogVideoQualitySelectorBinding(@NonNull LinearLayout rootView,
       @NonNull CheckBox checkbox1080, @NonNull CheckBox checkbox480, @NonNull CheckBox checkbox720,
       @NonNull LinearLayout layout1080, @NonNull LinearLayout layout480,
       @NonNull LinearLayout layout720, @NonNull TextView txt1080, @NonNull TextView txt480,
       @NonNull TextView txt720) {
     this.rootView = rootView;
     this.checkbox1080 = checkbox1080;
     this.checkbox480 = checkbox480;
     this.checkbox720 = checkbox720;
     this.layout1080 = layout1080;
     this.layout480 = layout480;
     this.layout720 = layout720;
     this.txt1080 = txt1080;
     this.txt480 = txt480;
     this.txt720 = txt720;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static DialogVideoQualitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
     // This passes a null parent, so the root is returned detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogVideoQualitySelectorBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToParent is handled by the addView below rather than by the inflater. It needs a
     // non-null parent, or addView throws.
     View root = inflater.inflate(R.layout.dialog_video_quality_selector, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DialogVideoQualitySelectorBinding bind(@NonNull View rootView) {
     // Each required view is looked up in turn; a missing one breaks out with its id.
     int id;
     missingId: {
       // The lookup order follows the field order, not the number order within a row. For example,
       // if layout720 and txt480 are both missing, the message names layout720, because the
       // layouts come before the texts.
       id = R.id.checkbox1080;
       CheckBox checkbox1080 = ViewBindings.findChildViewById(rootView, id);
       if (checkbox1080 == null) {
         break missingId;
       }

       id = R.id.checkbox480;
       CheckBox checkbox480 = ViewBindings.findChildViewById(rootView, id);
       if (checkbox480 == null) {
         break missingId;
       }

       id = R.id.checkbox720;
       CheckBox checkbox720 = ViewBindings.findChildViewById(rootView, id);
       if (checkbox720 == null) {
         break missingId;
       }

       id = R.id.layout1080;
       LinearLayout layout1080 = ViewBindings.findChildViewById(rootView, id);
       if (layout1080 == null) {
         break missingId;
       }

       id = R.id.layout480;
       LinearLayout layout480 = ViewBindings.findChildViewById(rootView, id);
       if (layout480 == null) {
         break missingId;
       }

       id = R.id.layout720;
       LinearLayout layout720 = ViewBindings.findChildViewById(rootView, id);
       if (layout720 == null) {
         break missingId;
       }

       // The texts are searched last, so a missing text is only reported when every checkbox and
       // layout was found.
       id = R.id.txt1080;
       TextView txt1080 = ViewBindings.findChildViewById(rootView, id);
       if (txt1080 == null) {
         break missingId;
       }

       id = R.id.txt480;
       TextView txt480 = ViewBindings.findChildViewById(rootView, id);
       if (txt480 == null) {
         break missingId;
       }

       id = R.id.txt720;
       TextView txt720 = ViewBindings.findChildViewById(rootView, id);
       if (txt720 == null) {
         break missingId;
       }

       // The root is cast here, after all nine lookups. A root of the wrong type therefore fails
       // with a ClassCastException only when no child is missing.
       return new DialogVideoQualitySelectorBinding((LinearLayout) rootView, checkbox1080,
           checkbox480, checkbox720, layout1080, layout480, layout720, txt1080, txt480, txt720);
     }
     // getResourceName turns the saved id into its full resource name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
