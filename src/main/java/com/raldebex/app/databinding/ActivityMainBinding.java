/*
 * Binds the activity_main layout, rooted at a CoordinatorLayout, to typed fields: a bottom
 * navigation view, a ConstraintLayout container, a fragment frame, a custom pager, and three
 * sub-layouts wrapped in their own binding classes. inflate passes the new root to bind. bind
 * looks up each child in a fixed order, wraps the sub-layout views, and throws, naming the first
 * id it cannot find. One field, layoutContainerContainer, is the root itself rather than a
 * looked-up child.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.raldebex.app.R;
import com.raldebex.app.customView.pager_view.ViewPagerCustom;

public final class ActivityMainBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomNavigationViewEx bottomNavigationViewPrime;

    @NonNull
    public final ConstraintLayout layoutContainer;

    /**
     * Refers to the same object as rootView and getRoot(). It has no lookup of its own, so it can
     * never be the id named in an error.
     */
    @NonNull
    public final CoordinatorLayout layoutContainerContainer;

    @NonNull
    public final FrameLayout layoutFragmentContainerMain;

    @NonNull
    public final LayoutHeaderBaseBinding layoutHeaderBase;

    /**
     * Holds a LayoutStartupLoadingBinding built from the view found under R.id.layoutLogoMain, not
     * a plain view.
     */
    @NonNull
    public final LayoutStartupLoadingBinding layoutLogoMain;

    @NonNull
    public final LayoutQuickActionBinding layoutQuickActionContainer;

    @NonNull
    public final ViewPagerCustom viewPagerMain;

    private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BottomNavigationViewEx bottomNavigationViewPrime, @NonNull ConstraintLayout layoutContainer,
            @NonNull CoordinatorLayout layoutContainerContainer,
            @NonNull FrameLayout layoutFragmentContainerMain, @NonNull LayoutHeaderBaseBinding layoutHeaderBase,
            @NonNull LayoutStartupLoadingBinding layoutLogoMain,
            @NonNull LayoutQuickActionBinding layoutQuickActionContainer, @NonNull ViewPagerCustom viewPagerMain) {
        this.rootView = rootView;
        this.bottomNavigationViewPrime = bottomNavigationViewPrime;
        this.layoutContainer = layoutContainer;
        this.layoutContainerContainer = layoutContainerContainer;
        this.layoutFragmentContainerMain = layoutFragmentContainerMain;
        this.layoutHeaderBase = layoutHeaderBase;
        this.layoutLogoMain = layoutLogoMain;
        this.layoutQuickActionContainer = layoutQuickActionContainer;
        this.viewPagerMain = viewPagerMain;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so parent only shapes layout params and
        // attachment follows by hand.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before every lookup, so after a break it names the missing view. The order of
        // the checks decides which one is reported when several are absent.
        missingId: {
            id = R.id.bottomNavigationViewPrime;
            BottomNavigationViewEx bottomNavigationViewPrime = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationViewPrime == null) {
                break missingId;
            }

            id = R.id.layoutContainer;
            ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            // The root cast happens after only two lookups. A root that is not a CoordinatorLayout
            // passes the bottomNavigationViewPrime and layoutContainer checks, then throws
            // ClassCastException here before layoutFragmentContainerMain is searched.
            CoordinatorLayout layoutContainerContainer = (CoordinatorLayout) rootView;

            id = R.id.layoutFragmentContainerMain;
            FrameLayout layoutFragmentContainerMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutFragmentContainerMain == null) {
                break missingId;
            }

            id = R.id.layoutHeaderBase;
            View layoutHeaderBase = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderBase == null) {
                break missingId;
            }
            LayoutHeaderBaseBinding binding_layoutHeaderBase = LayoutHeaderBaseBinding.bind(layoutHeaderBase);

            id = R.id.layoutLogoMain;
            View layoutLogoMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogoMain == null) {
                break missingId;
            }
            // Each sub-layout is wrapped right after its null check. If a wrapping bind throws,
            // the scan stops before the later ids.
            LayoutStartupLoadingBinding binding_layoutLogoMain = LayoutStartupLoadingBinding.bind(layoutLogoMain);

            id = R.id.layoutQuickActionContainer;
            View layoutQuickActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuickActionContainer == null) {
                break missingId;
            }
            LayoutQuickActionBinding binding_layoutQuickActionContainer = LayoutQuickActionBinding.bind(layoutQuickActionContainer);

            id = R.id.viewPagerMain;
            // The view under R.id.viewPagerMain must be a ViewPagerCustom, or this assignment
            // throws ClassCastException before the null check.
            ViewPagerCustom viewPagerMain = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerMain == null) {
                break missingId;
            }

            // rootView is cast again here. It is the same object already held as
            // layoutContainerContainer.
            return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigationViewPrime,
                    layoutContainer, layoutContainerContainer, layoutFragmentContainerMain, binding_layoutHeaderBase,
                    binding_layoutLogoMain, binding_layoutQuickActionContainer, viewPagerMain);
        }
        // Resolves the failed id to its resource name, so a missing viewPagerMain produces a
        // message ending in ":id/viewPagerMain".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
