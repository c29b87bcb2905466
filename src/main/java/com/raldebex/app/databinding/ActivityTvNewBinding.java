/*
 * Binds one screen's view tree, whose root is a CoordinatorLayout holding a player view, playback
 * controls, a schedules list and two text views. inflate builds the tree from
 * R.layout.activity_tv_new and passes its root to bind. bind finds eight child views by id, in a
 * fixed order, and builds an instance only when all eight are present. Otherwise it throws, naming
 * the first id it could not find.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.raldebex.app.R;
import com.raldebex.app.customView.switcher.ImageSwitcherCustom;

// Declared in layouts: 'layout/activity_tv_new.xml'.
public final class ActivityTvNewBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to CoordinatorLayout; getRoot hands it out so
     * the caller can place the whole tree.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView imgFullscreen;
    @NonNull
    public final ImageSwitcherCustom imgPlayPause;
    @NonNull
    public final FrameLayout layoutContainerControls;
    @NonNull
    public final ConstraintLayout layoutContainerPlayer;
    @NonNull
    public final PlayerView playerViewMain;
    @NonNull
    public final RecyclerView recyclerViewTvSimpleSchedules;
    @NonNull
    public final TextView txtManageAlarms;
    @NonNull
    public final TextView txtTimeZone;

    /**
     * Private, so an instance exists only after bind has found every view; each stored reference
     * is therefore non-null.
     */
    private ActivityTvNewBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imgFullscreen,
            @NonNull ImageSwitcherCustom imgPlayPause, @NonNull FrameLayout layoutContainerControls,
            @NonNull ConstraintLayout layoutContainerPlayer, @NonNull PlayerView playerViewMain,
            @NonNull RecyclerView recyclerViewTvSimpleSchedules, @NonNull TextView txtManageAlarms,
            @NonNull TextView txtTimeZone) {
        this.rootView = rootView;
        this.imgFullscreen = imgFullscreen;
        this.imgPlayPause = imgPlayPause;
        this.layoutContainerControls = layoutContainerControls;
        this.layoutContainerPlayer = layoutContainerPlayer;
        this.playerViewMain = playerViewMain;
        this.recyclerViewTvSimpleSchedules = recyclerViewTvSimpleSchedules;
        this.txtManageAlarms = txtManageAlarms;
        this.txtTimeZone = txtTimeZone;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTvNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTvNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root and not
        // the parent; parent is still passed so the root's layout params are built for it.
        View root = inflater.inflate(R.layout.activity_tv_new, parent, false);
        if (attachToParent) {
            // Attaching happens by hand after inflation, so parent must be non-null whenever
            // attachToParent is true, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup result is generic and is cast on assignment, so a view with the right id but
     * another class throws ClassCastException; the root must also be a CoordinatorLayout for the
     * final cast.
     */
    @NonNull
    public static ActivityTvNewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // A missing view jumps straight past the return to the throw below, with id still set.
        // Example: if imgFullscreen and imgPlayPause are found but layoutContainerControls is not,
        // id holds R.id.layoutContainerControls at the break, and the later ids are never
        // searched.
        missingId: {
            id = R.id.imgFullscreen;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when no view has the id.
            ImageView imgFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (imgFullscreen == null) {
                break missingId;
            }

            id = R.id.imgPlayPause;
            ImageSwitcherCustom imgPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayPause == null) {
                break missingId;
            }

            id = R.id.layoutContainerControls;
            FrameLayout layoutContainerControls = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerControls == null) {
                break missingId;
            }

            id = R.id.layoutContainerPlayer;
            ConstraintLayout layoutContainerPlayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerPlayer == null) {
                break missingId;
            }

            id = R.id.playerViewMain;
            PlayerView playerViewMain = ViewBindings.findChildViewById(rootView, id);
            if (playerViewMain == null) {
                break missingId;
            }

            id = R.id.recyclerViewTvSimpleSchedules;
            RecyclerView recyclerViewTvSimpleSchedules = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTvSimpleSchedules == null) {
                break missingId;
            }

            id = R.id.txtManageAlarms;
            TextView txtManageAlarms = ViewBindings.findChildViewById(rootView, id);
            if (txtManageAlarms == null) {
                break missingId;
            }

            id = R.id.txtTimeZone;
            TextView txtTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (txtTimeZone == null) {
                break missingId;
            }

            return new ActivityTvNewBinding((CoordinatorLayout) rootView, imgFullscreen, imgPlayPause,
                    layoutContainerControls, layoutContainerPlayer, playerViewMain, recyclerViewTvSimpleSchedules,
                    txtManageAlarms, txtTimeZone);
        }
        // Converts the numeric id into its full resource name, so the message names the view
        // rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
