/*
 * Binds a player screen's view tree, whose root is a LinearLayout holding a SurfaceView, two frame
 * layouts, four image buttons and a MediaRouteButton. inflate builds the tree from
 * R.layout.activity_tv_player_old_stuff and passes the root to bind. bind finds eight child views
 * by id and takes the root itself as layoutContainer. If any view cannot be found, it throws with
 * the name of the first missing id.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

// Declared in layouts: 'layout/activity_tv_player_old_stuff.xml'.
public final class ActivityTvPlayerOldStuffBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind also stores this object as layoutContainer.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton buttonAction;
    @NonNull
    public final ImageButton buttonCast;
    @NonNull
    public final ImageButton buttonClose;
    @NonNull
    public final ImageButton buttonHD;
    @NonNull
    public final MediaRouteButton buttonRoute;
    /**
     * The root view itself, not a child, so it is the same object as rootView.
     */
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final FrameLayout layoutFrame;
    @NonNull
    public final FrameLayout layoutOverlay;
    @NonNull
    public final SurfaceView videoSurface;

    /**
     * Private, so instances come only from bind once every lookup has succeeded.
     */
    private ActivityTvPlayerOldStuffBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonAction,
            @NonNull ImageButton buttonCast, @NonNull ImageButton buttonClose, @NonNull ImageButton buttonHD,
            @NonNull MediaRouteButton buttonRoute, @NonNull LinearLayout layoutContainer,
            @NonNull FrameLayout layoutFrame, @NonNull FrameLayout layoutOverlay, @NonNull SurfaceView videoSurface) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.buttonCast = buttonCast;
        this.buttonClose = buttonClose;
        this.buttonHD = buttonHD;
        this.buttonRoute = buttonRoute;
        this.layoutContainer = layoutContainer;
        this.layoutFrame = layoutFrame;
        this.layoutOverlay = layoutOverlay;
        this.videoSurface = videoSurface;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTvPlayerOldStuffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTvPlayerOldStuffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root; passing parent
        // only shapes that root's layout params.
        View root = inflater.inflate(R.layout.activity_tv_player_old_stuff, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, and each child must match its field type, since the generic
     * lookup result is cast on assignment and a mismatch throws ClassCastException.
     */
    @NonNull
    public static ActivityTvPlayerOldStuffBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Example: if buttonAction is found but buttonCast is not, id holds R.id.buttonCast at the
        // break, the message names it, and buttonClose onward is never searched.
        missingId: {
            id = R.id.buttonAction;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when no view has the id.
            ImageButton buttonAction = ViewBindings.findChildViewById(rootView, id);
            if (buttonAction == null) {
                break missingId;
            }

            id = R.id.buttonCast;
            ImageButton buttonCast = ViewBindings.findChildViewById(rootView, id);
            if (buttonCast == null) {
                break missingId;
            }

            id = R.id.buttonClose;
            ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.buttonHD;
            ImageButton buttonHD = ViewBindings.findChildViewById(rootView, id);
            if (buttonHD == null) {
                break missingId;
            }

            id = R.id.buttonRoute;
            MediaRouteButton buttonRoute = ViewBindings.findChildViewById(rootView, id);
            if (buttonRoute == null) {
                break missingId;
            }

            // The root is cast directly instead of being looked up, because a child lookup never
            // returns the root. The cast needs no null check, but a root that is not a
            // LinearLayout throws ClassCastException here, before layoutFrame is searched.
            LinearLayout layoutContainer = (LinearLayout) rootView;

            id = R.id.layoutFrame;
            FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
            if (layoutFrame == null) {
                break missingId;
            }

            id = R.id.layoutOverlay;
            FrameLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
            if (layoutOverlay == null) {
                break missingId;
            }

            id = R.id.videoSurface;
            SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
            if (videoSurface == null) {
                break missingId;
            }

            return new ActivityTvPlayerOldStuffBinding((LinearLayout) rootView, buttonAction, buttonCast, buttonClose,
                    buttonHD, buttonRoute, layoutContainer, layoutFrame, layoutOverlay, videoSurface);
        }
        // Turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
