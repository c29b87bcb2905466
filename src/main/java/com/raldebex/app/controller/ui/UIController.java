/*
 * Static UI helpers shared across screens: cached typeface loading, theme-dependent color lookup,
 * gradient drawables, view animations, and inflation of clickable author and genre items. Apart
 * from the lazily loaded typeface and the public blur settings, nothing here keeps state between
 * calls. Color lookup reads ThemeController's current theme first and the requested color role
 * second, so one role maps to a different resource per theme. Author and genre items carry their
 * model object as a view tag and, on click, pass the owning activity and a new fragment to
 * ActivityCommand.
 */
package com.raldebex.app.controller.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldebex.app.R;
import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.book.objects.base.BookGenreBase;
import com.raldebex.app.command.ActivityCommand;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.fragment.home.books.FragmentBookAuthor;
import com.raldebex.app.fragment.home.books.FragmentBookGenreBookList;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class UIController {

    /**
     * Mutable public statics, so any code may change them at run time and every later reader sees
     * the new value.
     */
    public static int BLURRING_RADIUS = 20;
    public static int BLURRING_SAMPLING = 2;
    /**
     * Glide's DATA strategy caches the retrieved source data on disk, not the decoded and
     * transformed result.
     */
    public static final DiskCacheStrategy DISK_CACHE_STRATEGY = DiskCacheStrategy.DATA;


    public static class FontHelper {

        public enum TypefaceType {
            NANAMI_LIGHT,
        }

        /**
         * Shared by all callers; stays null until initializeTypefaces runs, either called directly
         * or on the first getTypeface request.
         */
        private static Typeface nanami_light;

        /**
         * Calling this again replaces the cached Typeface with a newly created one from the same
         * asset.
         */
        public static void initializeTypefaces(AssetManager assetManager) {
            nanami_light = Typeface.createFromAsset(assetManager, "Nanami_Light.otf");
        }

        /**
         * Every view receives the same cached Typeface, because getTypeface only loads the font
         * while the cache is null; an empty varargs list does nothing.
         */
        public static void setTypefaceOfViews(AssetManager assetManager, TypefaceType typeface, TextView... textViews) {
            for (TextView tv : textViews) {
                tv.setTypeface(getTypeface(assetManager, typeface));
            }
        }

        /**
         * Lazy lookup: the first NANAMI_LIGHT request loads the asset, and later requests return
         * the cached object without using assetManager.
         */
        public static Typeface getTypeface(AssetManager assetManager, TypefaceType typefaceType) {
            switch (typefaceType) {
                case NANAMI_LIGHT:
                    if (nanami_light == null) initializeTypefaces(assetManager);
                    return nanami_light;
            }
            // Reached only for an enum value that has no case above, so a new TypefaceType entry
            // returns null until a case is added here.
            return null;
        }
    }


    public static class ColorHelper {

        /**
         * Theme-independent color roles; getColorWithCommonName maps each one to a color resource
         * of the current theme.
         */
        public enum CommonColorName {

            COLOR_PRIMARY,
            COLOR_RELATED_BACKGROUND,

            COLOR_ACTIVE_ELEMENT,
            COLOR_INACTIVE_ELEMENT,

            COLOR_PRIMARY_BRIGHT_SLIGHT,
            COLOR_PRIMARY_HALF_BRIGHT

        }

        /**
         * Switches on the theme, then on the role; for example THEME_CUSTOM_02 with
         * COLOR_ACTIVE_ELEMENT resolves R.color.colorActiveElement_02. A theme without a case here
         * ends at return 0, which as a color int is fully transparent.
         */
        public static int getColorWithCommonName(Context context, CommonColorName commonColorName) {

            // Switching on an enum throws NullPointerException if getThemeName returns null.
            switch (ThemeController.getThemeName(context)) {
                case APP_THEME:
                    switch (commonColorName) {

                        case COLOR_PRIMARY:
                            return context.getResources().getColor(R.color.colorPrimary);
                        case COLOR_ACTIVE_ELEMENT:
                            return context.getResources().getColor(R.color.colorActiveElement);
                        case COLOR_INACTIVE_ELEMENT:
                            return context.getResources().getColor(R.color.colorInactiveElement);
                        case COLOR_RELATED_BACKGROUND:
                            return context.getResources().getColor(R.color.colorRelatedsBackground);
                        case COLOR_PRIMARY_HALF_BRIGHT:
                            return context.getResources().getColor(R.color.colorPrimaryHalfBright);
                        case COLOR_PRIMARY_BRIGHT_SLIGHT:
                            return context.getResources().getColor(R.color.colorPrimaryBrightSlight);

                    }
                    break;

                case THEME_CUSTOM_01:
                    switch (commonColorName) {

                        case COLOR_PRIMARY:
                            return context.getResources().getColor(R.color.colorPrimary_01);
                        case COLOR_ACTIVE_ELEMENT:
                            return context.getResources().getColor(R.color.colorActiveElement_01);
                        case COLOR_INACTIVE_ELEMENT:
                            return context.getResources().getColor(R.color.colorInactiveElement_01);
                        case COLOR_RELATED_BACKGROUND:
                            return context.getResources().getColor(R.color.colorRelatedsBackground_01);
                        case COLOR_PRIMARY_HALF_BRIGHT:
                            return context.getResources().getColor(R.color.colorPrimaryHalfBright_01);
                        case COLOR_PRIMARY_BRIGHT_SLIGHT:
                            return context.getResources().getColor(R.color.colorPrimaryBrightSlight_01);

                    }
                    break;

                case THEME_CUSTOM_02:
                    switch (commonColorName) {

                        case COLOR_PRIMARY:
                            return context.getResources().getColor(R.color.colorPrimary_02);
                        case COLOR_ACTIVE_ELEMENT:
                            return context.getResources().getColor(R.color.colorActiveElement_02);
                        case COLOR_INACTIVE_ELEMENT:
                            return context.getResources().getColor(R.color.colorInactiveElement_02);
                        case COLOR_RELATED_BACKGROUND:
                            return context.getResources().getColor(R.color.colorRelatedsBackground_02);
                        case COLOR_PRIMARY_HALF_BRIGHT:
                            return context.getResources().getColor(R.color.colorPrimaryHalfBright_02);
                        case COLOR_PRIMARY_BRIGHT_SLIGHT:
                            return context.getResources().getColor(R.color.colorPrimaryBrightSlight_02);

                    }

                    break;
            }
            return 0;
        }


    }


    /**
     * Index 0 is painted at the bottom edge and the last color at the top.
     */
    public static GradientDrawable generateGradientDrawableBottomTop(@ColorInt int colorStart, @ColorInt int colorEnd) {
        int[] colors = {colorStart, colorEnd}; //colors from bottom to top
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                colors);
        return gd;
    }

    /**
     * Three colors spread evenly, so colorCenter sits at mid-height between colorBottom and
     * colorTop.
     */
    public static GradientDrawable generateGradientDrawableBottomTop(@ColorInt int colorBottom, @ColorInt int colorCenter, @ColorInt int colorTop) {
        int[] colors = {colorBottom, colorCenter, colorTop}; //colors from bottom to top
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                colors);
        return gd;
    }

    /**
     * Uses LEFT_RIGHT orientation, so colorStart is painted at the left edge and colorEnd at the
     * right.
     */
    public static GradientDrawable generateGradientDrawableBottomLeftRight(@ColorInt int colorStart, @ColorInt int colorEnd) {
        int[] colors = {colorStart, colorEnd}; //colors from left to right
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                colors);
        return gd;
    }

    /**
     * colorCenter falls halfway across, between colorStart on the left and colorEnd on the right.
     */
    public static GradientDrawable generateGradientDrawableBottomLeftRight(@ColorInt int colorStart, @ColorInt int colorCenter, @ColorInt int colorEnd) {
        int[] colors = {colorStart, colorCenter, colorEnd}; //colors from left to right
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                colors);
        return gd;
    }


    /**
     * Each call loads the XML animation again and starts it at once, replacing any animation
     * previously started on the view this way.
     */
    public static void animateZoom2Normal(View view, Context context) {
        Animation zoom_in_to_normal_anim = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        view.startAnimation(zoom_in_to_normal_anim);
    }

    public static void animateZoomAndFade2Normal(View view, Context context) {
        Animation zoom_in_fade_in_anim = AnimationUtils.loadAnimation(context, R.anim.zoom_in_fade_in);
        view.startAnimation(zoom_in_fade_in_anim);
    }

    /**
     * Plays R.anim.slide_in_left_slight; the motion itself is defined in that animation resource.
     */
    public static void animationFromRight2Normal(View view, Context context) {
        Animation from_right_to_center_anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_left_slight);
        view.startAnimation(from_right_to_center_anim);
    }

    /**
     * Animates the background from transparent to the highlight color and back, then plays that
     * pass in reverse, so the view flashes twice.
     */
    public static void blinkNoticeView(Context context, View noticeView) {
        ObjectAnimator anim = ObjectAnimator.ofInt(noticeView, "backgroundColor", 0, context.getResources().getColor(R.color.colorPrimaryHalfBrightPrime), 0);
        // ArgbEvaluator blends each color channel separately; plain int interpolation between 0
        // and a packed ARGB value would pass through unrelated colors.
        anim.setDuration(1000).setEvaluator(new ArgbEvaluator());
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        // With REVERSE and a repeat count of 1, the 1000 ms pass runs forward and then backward,
        // about 2000 ms in total, and ends at 0. That leaves a transparent color background in
        // place of whatever background the view had.
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(1);
        anim.start();
    }


    public static class BookItemHelper {

        public static View generateViewForAuthor(final Activity activity, final BookAuthorBase bookAuthorBase) {
            // With a null root, the layout's root layout_ attributes are not applied here, and the
            // caller must add the view to a parent. The cast requires the layout's root element to
            // be a TextView.
            final TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_button_item_author, null);
            textView.setText(bookAuthorBase.getName());
            // The model object travels with the view, so other code can read it back through
            // getTag.
            textView.setTag(bookAuthorBase);
            // The lambda captures activity and bookAuthorBase, so both stay reachable for as long
            // as the view holds its listener.
            textView.setOnClickListener((v) -> {
                ActivityCommand.finishActivityWithOkResultPushingFragment(activity,
                        FragmentBookAuthor.getInstance(bookAuthorBase));
            });
            return textView;
        }

        /**
         * Builds one view per author in list order; an empty list yields an empty list, and a null
         * list throws NullPointerException in the for-each.
         */
        public static List<View> generateViewForAuthor(final Activity activity, List<BookAuthorBase> bookAuthorBaseList) {
            List<View> list = new ArrayList<>();
            for (final BookAuthorBase bookAuthorBase : bookAuthorBaseList) {
                list.add(generateViewForAuthor(activity, bookAuthorBase));
            }
            return list;
        }


        /**
         * Same steps as the author variant, but with the genre layout, and a click creates a
         * FragmentBookGenreBookList for this genre.
         */
        public static View generateViewForGenre(final Activity activity, final BookGenreBase bookGenreBase) {
            final TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_button_item_genre, null);
            textView.setText(bookGenreBase.getName());
            textView.setTag(bookGenreBase);
            textView.setOnClickListener((v) -> {
                ActivityCommand.finishActivityWithOkResultPushingFragment(activity,
                        FragmentBookGenreBookList.getInstance(bookGenreBase));
            });
            return textView;
        }

        /**
         * One view per genre in list order; empty input gives an empty result.
         */
        public static List<View> generateViewForGenre(final Activity activity, List<BookGenreBase> bookGenreBaseList) {
            List<View> list = new ArrayList<>();
            for (final BookGenreBase bookGenre : bookGenreBaseList) {
                list.add(generateViewForGenre(activity, bookGenre));
            }
            return list;
        }

    }


    public static class AnimationController {
        /**
         * A single abstract method, so callers can pass a lambda.
         */
        @FunctionalInterface
        public interface AnimationControllerListener {
            void onAnimationEnded();
        }

        public static void toggleCollapseExpandHideVisible(View view) {
            throw new RuntimeException("NOT IMPLEMENTED YET!");
        }
    }


    /**
     * Callbacks for two generated results: a color Palette and a blurred background drawable.
     */
    public interface UIListener {
        void onNewPaletteGenerated(final Palette palette);

        void onNewBlurredBackgroundGenerated(final BitmapDrawable blurredBackground);
    }

}
