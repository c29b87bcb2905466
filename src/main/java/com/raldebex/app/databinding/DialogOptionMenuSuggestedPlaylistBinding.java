/*
 * Holds the views of the dialog_option_menu_suggested_playlist layout: a FrameLayout root and
 * three required LinearLayout rows. Both inflate overloads end in bind, which finds each row under
 * the root before it calls the private constructor. A tree without one of the rows gets no
 * instance; bind throws a NullPointerException carrying that row's resource name instead. getRoot
 * returns the same FrameLayout that bind cast, for use as the dialog's content.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

/**
 * This class holds a reference to the views in the
 * {@code R.layout.dialog_option_menu_suggested_playlist} layout resource.
 * <p/>
 */
@SuppressWarnings("unused")
public final class DialogOptionMenuSuggestedPlaylistBinding implements ViewBinding {
   @NonNull private final FrameLayout rootView;

   /**
    * Filled from the root cast in bind, not from a child lookup, so it always equals rootView.
    */
   @NonNull public final FrameLayout layoutContainer;

   @NonNull public final LinearLayout layoutControlsContainer;

   @NonNull public final LinearLayout layoutDeleteContainer;

   @NonNull public final LinearLayout layoutEditContainer;

   /**
    * This constructor is private, so only bind creates instances, and only after all three lookups
    * have succeeded.
    */
   private DialogOptionMenuSuggestedPlaylistBinding(@NonNull FrameLayout rootView,
       @NonNull FrameLayout layoutContainer, @NonNull LinearLayout layoutControlsContainer,
       @NonNull LinearLayout layoutDeleteContainer, @NonNull LinearLayout layoutEditContainer) {
     this.rootView = rootView;
     this.layoutContainer = layoutContainer;
     this.layoutControlsContainer = layoutControlsContainer;
     this.layoutDeleteContainer = layoutDeleteContainer;
     this.layoutEditContainer = layoutEditContainer;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static DialogOptionMenuSuggestedPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
     // This overload passes a null parent, so the inflated root is detached and gets no parent
     // layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogOptionMenuSuggestedPlaylistBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.dialog_option_menu_suggested_playlist, parent, false);
     // The inflater was told not to attach, so the root is added here instead. A null parent with
     // attachToParent true fails at this call.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DialogOptionMenuSuggestedPlaylistBinding bind(@NonNull View rootView) {
     // Each required view is looked up in turn; a missing one breaks out with its id.
     int id;
     missingId: {
       // The cast comes first, so a root of the wrong type throws a ClassCastException even when
       // every row exists.
       FrameLayout layoutContainer = (FrameLayout) rootView;

       // The lookup order controls, delete, edit decides which id is reported. For example, if the
       // delete and edit rows are both missing, the message names layoutDeleteContainer.
       id = R.id.layoutControlsContainer;
       LinearLayout layoutControlsContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutControlsContainer == null) {
         break missingId;
       }

       id = R.id.layoutDeleteContainer;
       LinearLayout layoutDeleteContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutDeleteContainer == null) {
         break missingId;
       }

       id = R.id.layoutEditContainer;
       LinearLayout layoutEditContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutEditContainer == null) {
         break missingId;
       }

       return new DialogOptionMenuSuggestedPlaylistBinding((FrameLayout) rootView, layoutContainer,
           layoutControlsContainer, layoutDeleteContainer, layoutEditContainer);
     }
     // getResourceName gives the full package:type/entry form, which is joined to the fixed
     // message prefix.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
