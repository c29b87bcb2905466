/*
 * Holds the views of the dialog_option_menu_my_music layout: a FrameLayout root with two required
 * LinearLayout rows, kept as final fields. inflate builds the view tree and passes it to bind, or
 * a caller can run bind on a tree it already has. bind finds every required child before it calls
 * the constructor, so a built instance never holds a null field. If a child is missing, bind
 * throws a NullPointerException that names the absent id.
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
 * This class holds a reference to the views in the {@code R.layout.dialog_option_menu_my_music}
 * layout resource.
 * <p/>
 */
@SuppressWarnings("unused")
public final class DialogOptionMenuMyMusicBinding implements ViewBinding {
   @NonNull private final FrameLayout rootView;

   /**
    * This is the same object as rootView, because bind fills it by casting the root itself instead
    * of searching for a child.
    */
   @NonNull public final FrameLayout layoutContainer;

   @NonNull public final LinearLayout layoutDeleteContainer;

   @NonNull public final LinearLayout layoutDeleteOneByOneContainer;

   /**
    * This constructor is private, so bind is the only way to get an instance, and its null checks
    * run first.
    */
   private DialogOptionMenuMyMusicBinding(@NonNull FrameLayout rootView,
       @NonNull FrameLayout layoutContainer, @NonNull LinearLayout layoutDeleteContainer,
       @NonNull LinearLayout layoutDeleteOneByOneContainer) {
     this.rootView = rootView;
     this.layoutContainer = layoutContainer;
     this.layoutDeleteContainer = layoutDeleteContainer;
     this.layoutDeleteOneByOneContainer = layoutDeleteOneByOneContainer;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static DialogOptionMenuMyMusicBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent the root gets no layout params from a parent and stays detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogOptionMenuMyMusicBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is still passed so its layout params apply to the root, but attaching is done by
     // hand below. With attachToParent true, a null parent makes addView throw a
     // NullPointerException.
     View root = inflater.inflate(R.layout.dialog_option_menu_my_music, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DialogOptionMenuMyMusicBinding bind(@NonNull View rootView) {
     // Each required view is looked up in turn; a missing one breaks out with its id.
     int id;
     missingId: {
       // A root that is not a FrameLayout throws a ClassCastException here, before any id is
       // checked.
       FrameLayout layoutContainer = (FrameLayout) rootView;

       id = R.id.layoutDeleteContainer;
       LinearLayout layoutDeleteContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutDeleteContainer == null) {
         break missingId;
       }

       id = R.id.layoutDeleteOneByOneContainer;
       LinearLayout layoutDeleteOneByOneContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutDeleteOneByOneContainer == null) {
         break missingId;
       }

       return new DialogOptionMenuMyMusicBinding((FrameLayout) rootView, layoutContainer,
           layoutDeleteContainer, layoutDeleteOneByOneContainer);
     }
     // This point is reached only through a break, so id holds the first missing view in lookup
     // order. For example, if both rows are absent, the message names layoutDeleteContainer.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
