/*
 * Gives typed access to the views of the activity_main_backup layout, whose root is a
 * ConstraintLayout. The fields cover a bubble navigation bar with five toggle items, a logo image
 * and frame, a fragment container, a fade view, a ViewPager, and two sub-layouts held as their own
 * binding objects. inflate creates the layout and passes it to bind. bind resolves each child in a
 * fixed order, wraps the two sub-layout views with their binding classes' bind, and only then
 * builds the object. The first id it cannot find aborts binding with a NullPointerException that
 * names that id.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.raldebex.app.R;

public final class ActivityMainBackupBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final BubbleNavigationLinearView bottomNavigationViewMain;

    @NonNull
    public final BubbleToggleView bottomNavigationViewMainBrowse;

    @NonNull
    public final BubbleToggleView bottomNavigationViewMainHome;

    @NonNull
    public final BubbleToggleView bottomNavigationViewMainMyMusic;

    @NonNull
    public final BubbleToggleView bottomNavigationViewMainPlaylist;

    @NonNull
    public final BubbleToggleView bottomNavigationViewMainSearch;

    @NonNull
    public final ImageView imgLogoMain;

    @NonNull
    public final FrameLayout layoutFragmentContainerMain;

    /**
     * Holds a LayoutHeaderBaseBinding rather than a view. It is built by passing the view found
     * under R.id.layoutHeaderBase to LayoutHeaderBaseBinding.bind, and the views inside it are
     * reached through that object's fields.
     */
    @NonNull
    public final LayoutHeaderBaseBinding layoutHeaderBase;

    @NonNull
    public final FrameLayout layoutLogoMain;

    @NonNull
    public final LayoutQuickActionBinding layoutQuickActionContainer;

    /**
     * Typed as plain View, so bind places no class requirement on whatever sits under
     * R.id.viewFade.
     */
    @NonNull
    public final View viewFade;

    @NonNull
    public final ViewPager viewPagerMain;

    private ActivityMainBackupBinding(@NonNull ConstraintLayout rootView,
            @NonNull BubbleNavigationLinearView bottomNavigationViewMain,
            @NonNull BubbleToggleView bottomNavigationViewMainBrowse,
            @NonNull BubbleToggleView bottomNavigationViewMainHome,
            @NonNull BubbleToggleView bottomNavigationViewMainMyMusic,
            @NonNull BubbleToggleView bottomNavigationViewMainPlaylist,
            @NonNull BubbleToggleView bottomNavigationViewMainSearch, @NonNull ImageView imgLogoMain,
            @NonNull FrameLayout layoutFragmentContainerMain, @NonNull LayoutHeaderBaseBinding layoutHeaderBase,
            @NonNull FrameLayout layoutLogoMain, @NonNull LayoutQuickActionBinding layoutQuickActionContainer,
            @NonNull View viewFade, @NonNull ViewPager viewPagerMain) {
        this.rootView = rootView;
        this.bottomNavigationViewMain = bottomNavigationViewMain;
        this.bottomNavigationViewMainBrowse = bottomNavigationViewMainBrowse;
        this.bottomNavigationViewMainHome = bottomNavigationViewMainHome;
        this.bottomNavigationViewMainMyMusic = bottomNavigationViewMainMyMusic;
        this.bottomNavigationViewMainPlaylist = bottomNavigationViewMainPlaylist;
        this.bottomNavigationViewMainSearch = bottomNavigationViewMainSearch;
        this.imgLogoMain = imgLogoMain;
        this.layoutFragmentContainerMain = layoutFragmentContainerMain;
        this.layoutHeaderBase = layoutHeaderBase;
        this.layoutLogoMain = layoutLogoMain;
        this.layoutQuickActionContainer = layoutQuickActionContainer;
        this.viewFade = viewFade;
        this.viewPagerMain = viewPagerMain;
    }

    /**
     * Returns the ConstraintLayout that bind received, typed more narrowly than the View declared
     * by ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the layout params during inflation. Attachment is done separately so
        // that the return value is the new root.
        View root = inflater.inflate(R.layout.activity_main_backup, parent, false);
        // addView is called on parent directly, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if it throws, the root is already a child of parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMainBackupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id first and then breaks on null. This leaves the failing id in
        // id for the error path below the block.
        missingId: {
            id = R.id.bottomNavigationViewMain;
            BubbleNavigationLinearView bottomNavigationViewMain = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationViewMain == null) {
                break missingId;
            }

            // The resource ids for the five toggle items contain an underscore, while the matching
            // fields drop it. Code outside this class reaches the views through the field names.
            id = R.id.bottomNavigationViewMain_Browse;
            BubbleToggleView bottomNavigationViewMainBrowse = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationViewMainBrowse == null) {
                break missingId;
            }

            id = R.id.bottomNavigationViewMain_Home;
            BubbleToggleView bottomNavigationViewMainHome = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationViewMainHome == null) {
                break missingId;
            }

            id = R.id.bottomNavigationViewMain_MyMusic;
            BubbleToggleView bottomNavigationViewMainMyMusic = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationViewMainMyMusic == null) {
                break missingId;
            }

            id = R.id.bottomNavigationViewMain_Playlist;
            BubbleToggleView bottomNavigationViewMainPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationViewMainPlaylist == null) {
                break missingId;
            }

            id = R.id.bottomNavigationViewMain_Search;
            BubbleToggleView bottomNavigationViewMainSearch = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationViewMainSearch == null) {
                break missingId;
            }

            id = R.id.imgLogoMain;
            ImageView imgLogoMain = ViewBindings.findChildViewById(rootView, id);
            if (imgLogoMain == null) {
                break missingId;
            }

            id = R.id.layoutFragmentContainerMain;
            FrameLayout layoutFragmentContainerMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutFragmentContainerMain == null) {
                break missingId;
            }

            id = R.id.layoutHeaderBase;
            // For a sub-layout, only a plain View is fetched and null-checked here. The views
            // inside it are resolved by LayoutHeaderBaseBinding.bind on the next line, not by this
            // method.
            View layoutHeaderBase = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderBase == null) {
                break missingId;
            }
            // If this call throws, the remaining ids from layoutLogoMain onward are never checked.
            LayoutHeaderBaseBinding binding_layoutHeaderBase = LayoutHeaderBaseBinding.bind(layoutHeaderBase);

            id = R.id.layoutLogoMain;
            FrameLayout layoutLogoMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogoMain == null) {
                break missingId;
            }

            id = R.id.layoutQuickActionContainer;
            View layoutQuickActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuickActionContainer == null) {
                break missingId;
            }
            // Uses the same pattern for the quick-action sub-layout: the constructor stores the
            // wrapper binding, not the raw view.
            LayoutQuickActionBinding binding_layoutQuickActionContainer = LayoutQuickActionBinding.bind(layoutQuickActionContainer);

            id = R.id.viewFade;
            View viewFade = ViewBindings.findChildViewById(rootView, id);
            if (viewFade == null) {
                break missingId;
            }

            id = R.id.viewPagerMain;
            ViewPager viewPagerMain = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerMain == null) {
                break missingId;
            }

            // Reached with all thirteen views found. The cast requires the layout's top element to
            // be a ConstraintLayout, and the two sub-layouts are passed in as their binding
            // objects.
            return new ActivityMainBackupBinding((ConstraintLayout) rootView, bottomNavigationViewMain,
                    bottomNavigationViewMainBrowse, bottomNavigationViewMainHome, bottomNavigationViewMainMyMusic,
                    bottomNavigationViewMainPlaylist, bottomNavigationViewMainSearch, imgLogoMain,
                    layoutFragmentContainerMain, binding_layoutHeaderBase, layoutLogoMain,
                    binding_layoutQuickActionContainer, viewFade, viewPagerMain);
        }
        // Converts id to its resource name, so a layout lacking viewPagerMain yields a message
        // ending in ":id/viewPagerMain".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
