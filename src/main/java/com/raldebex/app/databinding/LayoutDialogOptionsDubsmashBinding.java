/*
 * Holds typed references to the views of an options dialog layout whose root is a FrameLayout
 * holding four option rows (flash, grid, HDR, WB), each a LinearLayout container with an ImageView
 * and a TextView. Callers either call inflate, which inflates the layout resource and hands the
 * root to bind, or call bind directly on a view tree they already have. bind looks up every
 * required child by id and throws if one is absent, so a returned instance never holds a null
 * view. All fields are final and set once in the private constructor, which only bind calls.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

/** The view_binding for res/layout/layout_dialog_options_dubsmash.xml. */
public final class LayoutDialogOptionsDubsmashBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to FrameLayout; getRoot returns it, and it is the same object
     * as layoutContainerOptionsDubsmash.
     */
    private final FrameLayout rootView;

    /**
     * Each option row (flash, grid, HDR, WB) comes as an image, a text and a LinearLayout
     * container, and bind finds every one of them by its own id under the root, not by position.
     */
    public final ImageView imgFlashOptionsDubsmash;

    public final ImageView imgGridOptionsDubsmash;

    public final ImageView imgHDROptionsDubsmash;

    public final ImageView imgWBOptionsDubsmash;

    public final LinearLayout layoutContainerFlashOptionsDubsmash;

    public final LinearLayout layoutContainerGridOptionsDubsmash;

    public final LinearLayout layoutContainerHDROptionsDubsmash;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot refer
     * to the same FrameLayout.
     */
    public final FrameLayout layoutContainerOptionsDubsmash;

    public final LinearLayout layoutContainerWBOptionsDubsmash;

    public final TextView txtFlashOptionsDubsmash;

    public final TextView txtGridOptionsDubsmash;

    public final TextView txtHDROptionsDubsmash;

    public final TextView txtWBOptionsDubsmash;

    /**
     * Stores the references as given without checking them; being private, it is reached only from
     * bind, after every view has been found.
     */
    private LayoutDialogOptionsDubsmashBinding(FrameLayout rootView, ImageView imgFlashOptionsDubsmash,
            ImageView imgGridOptionsDubsmash, ImageView imgHDROptionsDubsmash,
            ImageView imgWBOptionsDubsmash, LinearLayout layoutContainerFlashOptionsDubsmash,
            LinearLayout layoutContainerGridOptionsDubsmash,
            LinearLayout layoutContainerHDROptionsDubsmash,
            FrameLayout layoutContainerOptionsDubsmash,
            LinearLayout layoutContainerWBOptionsDubsmash, TextView txtFlashOptionsDubsmash,
            TextView txtGridOptionsDubsmash, TextView txtHDROptionsDubsmash,
            TextView txtWBOptionsDubsmash) {
        this.rootView = rootView;
        this.imgFlashOptionsDubsmash = imgFlashOptionsDubsmash;
        this.imgGridOptionsDubsmash = imgGridOptionsDubsmash;
        this.imgHDROptionsDubsmash = imgHDROptionsDubsmash;
        this.imgWBOptionsDubsmash = imgWBOptionsDubsmash;
        this.layoutContainerFlashOptionsDubsmash = layoutContainerFlashOptionsDubsmash;
        this.layoutContainerGridOptionsDubsmash = layoutContainerGridOptionsDubsmash;
        this.layoutContainerHDROptionsDubsmash = layoutContainerHDROptionsDubsmash;
        this.layoutContainerOptionsDubsmash = layoutContainerOptionsDubsmash;
        this.layoutContainerWBOptionsDubsmash = layoutContainerWBOptionsDubsmash;
        this.txtFlashOptionsDubsmash = txtFlashOptionsDubsmash;
        this.txtGridOptionsDubsmash = txtGridOptionsDubsmash;
        this.txtHDROptionsDubsmash = txtHDROptionsDubsmash;
        this.txtWBOptionsDubsmash = txtWBOptionsDubsmash;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must add getRoot to a container itself.
     */
    public static LayoutDialogOptionsDubsmashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so layout params can be built from it, with attachToRoot
     * always false, then adds the root by hand when attachToParent is true; a null parent with
     * attachToParent true fails at addView. The inflated root must be a FrameLayout or the cast in
     * bind throws ClassCastException.
     */
    public static LayoutDialogOptionsDubsmashBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_options_dubsmash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each child in a fixed order inside the labeled block, setting id before every lookup,
     * so a null result breaks out with id naming that view. Example: if imgFlash_OptionsDubsmash
     * is found but imgGrid_OptionsDubsmash is not, id still holds R.id.imgGrid_OptionsDubsmash and
     * the thrown message ends with its resource name. Only the first missing view is reported.
     */
    public static LayoutDialogOptionsDubsmashBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.imgFlash_OptionsDubsmash;
            // ViewBindings.findChildViewById searches the root's descendants by id and returns
            // null when none matches; a match of another type fails this assignment with
            // ClassCastException.
            ImageView imgFlashOptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (imgFlashOptionsDubsmash == null) {
                break missingId;
            }

            id = R.id.imgGrid_OptionsDubsmash;
            ImageView imgGridOptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (imgGridOptionsDubsmash == null) {
                break missingId;
            }

            id = R.id.imgHDR_OptionsDubsmash;
            ImageView imgHDROptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (imgHDROptionsDubsmash == null) {
                break missingId;
            }

            id = R.id.imgWB_OptionsDubsmash;
            ImageView imgWBOptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (imgWBOptionsDubsmash == null) {
                break missingId;
            }

            id = R.id.layoutContainerFlash_OptionsDubsmash;
            LinearLayout layoutContainerFlashOptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerFlashOptionsDubsmash == null) {
                break missingId;
            }

            id = R.id.layoutContainerGrid_OptionsDubsmash;
            LinearLayout layoutContainerGridOptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerGridOptionsDubsmash == null) {
                break missingId;
            }

            id = R.id.layoutContainerHDR_OptionsDubsmash;
            LinearLayout layoutContainerHDROptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerHDROptionsDubsmash == null) {
                break missingId;
            }

            // No lookup here: the container is the root itself, so this cast needs the root to be
            // a FrameLayout and leaves id unchanged.
            FrameLayout layoutContainerOptionsDubsmash = (FrameLayout) rootView;

            id = R.id.layoutContainerWB_OptionsDubsmash;
            LinearLayout layoutContainerWBOptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerWBOptionsDubsmash == null) {
                break missingId;
            }

            id = R.id.txtFlash_OptionsDubsmash;
            TextView txtFlashOptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (txtFlashOptionsDubsmash == null) {
                break missingId;
            }

            id = R.id.txtGrid_OptionsDubsmash;
            TextView txtGridOptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (txtGridOptionsDubsmash == null) {
                break missingId;
            }

            id = R.id.txtHDR_OptionsDubsmash;
            TextView txtHDROptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (txtHDROptionsDubsmash == null) {
                break missingId;
            }

            id = R.id.txtWB_OptionsDubsmash;
            TextView txtWBOptionsDubsmash = ViewBindings.findChildViewById(rootView, id);
            if (txtWBOptionsDubsmash == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the root is passed twice, once as
            // the root and once as the container.
            return new LayoutDialogOptionsDubsmashBinding((FrameLayout) rootView,
                    imgFlashOptionsDubsmash, imgGridOptionsDubsmash, imgHDROptionsDubsmash,
                    imgWBOptionsDubsmash, layoutContainerFlashOptionsDubsmash,
                    layoutContainerGridOptionsDubsmash, layoutContainerHDROptionsDubsmash,
                    layoutContainerOptionsDubsmash, layoutContainerWBOptionsDubsmash,
                    txtFlashOptionsDubsmash, txtGridOptionsDubsmash, txtHDROptionsDubsmash,
                    txtWBOptionsDubsmash);
        }
        // Reached only through a break; getResourceName gives the full name of the form
        // package:id/entry, so the message names the absent view rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
