/*
 * Holds the views of the fp_filerow layout: a LinearLayout root with one required ImageView,
 * fpIvIcon, and one required TextView, fpTvName. inflate makes the tree and passes it to bind.
 * bind checks the icon and then the name, and builds the object only when both are present.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

/**
 * This class holds a reference to the views in the {@code R.layout.fp_filerow} layout resource.
 * <p/>
 */
@SuppressWarnings("unused")
public final class FpFilerowBinding implements ViewBinding {
   @NonNull private final LinearLayout rootView;

   /**
    * The view type comes from the generic lookup, so a child with this id that is not an ImageView
    * throws a ClassCastException in bind.
    */
   @NonNull public final ImageView fpIvIcon;

   @NonNull public final TextView fpTvName;

   /**
    * This constructor is private, so bind is the only place that creates instances.
    */
   private FpFilerowBinding(@NonNull LinearLayout rootView, @NonNull ImageView fpIvIcon,
       @NonNull TextView fpTvName) {
     this.rootView = rootView;
     this.fpIvIcon = fpIvIcon;
     this.fpTvName = fpTvName;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FpFilerowBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the returned root is detached and has no parent layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FpFilerowBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Adding the root to the parent is done manually below; a null parent with attachToParent
     // true fails at addView.
     View root = inflater.inflate(R.layout.fp_filerow, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FpFilerowBinding bind(@NonNull View rootView) {
     // Each required view is looked up in turn; a missing one breaks out with its id.
     int id;
     missingId: {
       // The icon is checked before the name, so if both are absent the message names fp_iv_icon.
       id = R.id.fp_iv_icon;
       ImageView fpIvIcon = ViewBindings.findChildViewById(rootView, id);
       if (fpIvIcon == null) {
         break missingId;
       }

       id = R.id.fp_tv_name;
       TextView fpTvName = ViewBindings.findChildViewById(rootView, id);
       if (fpTvName == null) {
         break missingId;
       }

       // The root cast comes last here, so a non-LinearLayout root only fails after both children
       // are found.
       return new FpFilerowBinding((LinearLayout) rootView, fpIvIcon, fpTvName);
     }
     // id holds the child that broke the lookup, and getResourceName turns it into the full name
     // shown in the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
