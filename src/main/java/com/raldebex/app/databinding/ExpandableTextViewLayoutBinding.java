/*
 * Holds the views of the expandable_text_view_layout layout: a LinearLayout root with two required
 * TextViews, contents and moreLess. inflate builds the tree and passes it to bind. bind checks
 * contents before moreLess and calls the private constructor only when both are found.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

/**
 * This class holds a reference to the views in the
 * {@code R.layout.expandable_text_view_layout} layout resource.
 * <p/>
 */
@SuppressWarnings("unused")
public final class ExpandableTextViewLayoutBinding implements ViewBinding {
   @NonNull private final LinearLayout rootView;

   /**
    * This is looked up first, so when both TextViews are missing the exception names contents.
    */
   @NonNull public final TextView contents;

   @NonNull public final TextView moreLess;

   /**
    * This constructor is private, so an instance exists only once bind has found both TextViews.
    */
   private ExpandableTextViewLayoutBinding(@NonNull LinearLayout rootView,
       @NonNull TextView contents, @NonNull TextView moreLess) {
     this.rootView = rootView;
     this.contents = contents;
     this.moreLess = moreLess;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ExpandableTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     // This is the same as passing no parent and no attaching, so the root comes back detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ExpandableTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent only provides layout params here. Attaching happens in the next step and throws
     // if the parent is null.
     View root = inflater.inflate(R.layout.expandable_text_view_layout, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ExpandableTextViewLayoutBinding bind(@NonNull View rootView) {
     // Each required view is looked up in turn; a missing one breaks out with its id.
     int id;
     missingId: {
       id = R.id.contents;
       TextView contents = ViewBindings.findChildViewById(rootView, id);
       if (contents == null) {
         break missingId;
       }

       id = R.id.moreLess;
       TextView moreLess = ViewBindings.findChildViewById(rootView, id);
       if (moreLess == null) {
         break missingId;
       }

       // The LinearLayout cast of the root happens only after both lookups succeed, so a wrong
       // root type gives a ClassCastException rather than a missing-view message.
       return new ExpandableTextViewLayoutBinding((LinearLayout) rootView, contents, moreLess);
     }
     // This is reached only by a break, with id set to the TextView that was not found.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
