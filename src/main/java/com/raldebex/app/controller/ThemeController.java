/*
 * Chooses the theme an activity applies when it is created. Video-player and general activities
 * follow the ThemeName stored by PreferencesController, using custom styles 01 and 02 or their own
 * default, while radio and book-player activities always get AppTheme. setTheme affects only views
 * inflated afterwards, so this must run before the activity sets its content.
 */
package com.raldebex.app.controller;

import android.app.Activity;
import android.content.Context;

import com.raldebex.app.R;
import com.raldebex.app.activity.player.ActivityBookPlayerPrime;
import com.raldebex.app.activity.player.ActivityRadio;
import com.raldebex.app.activity.player.ActivityVideoPlayer;
import com.raldebex.app.controller.persist.PreferencesController;

public class ThemeController {
    public static void onActivityCreateSetTheme(Activity activity) {
        if (activity instanceof ActivityVideoPlayer) {
            // Here APP_THEME falls to the default branch and yields AppTheme_VideoPlayer, not
            // AppTheme.
            switch (getThemeName(activity)) {
                case THEME_CUSTOM_01:
                    activity.setTheme(R.style.AppTheme_Custom_01);
                    break;
                case THEME_CUSTOM_02:
                    activity.setTheme(R.style.AppTheme_Custom_02);
                    break;
                default:
                    activity.setTheme(R.style.AppTheme_VideoPlayer);

            }
        } else if (activity instanceof ActivityRadio) {
            // Radio and book-player screens ignore the stored preference entirely.
            activity.setTheme(R.style.AppTheme);
        } else if (activity instanceof ActivityBookPlayerPrime) {
            activity.setTheme(R.style.AppTheme);
        } else {
            switch (getThemeName(activity)) {
                case THEME_CUSTOM_01:
                    activity.setTheme(R.style.AppTheme_Custom_01);
                    break;
                case THEME_CUSTOM_02:
                    activity.setTheme(R.style.AppTheme_Custom_02);
                    break;
                default:
                    activity.setTheme(R.style.AppTheme);

            }
        }
    }

    /**
     * Reads the preference on every call; nothing is cached.
     */
    public static ThemeName getThemeName(Context context) {
        return PreferencesController.getTheme(context);
    }

    public enum ThemeName {
        APP_THEME,
        THEME_CUSTOM_01,
        THEME_CUSTOM_02,
    }
}
