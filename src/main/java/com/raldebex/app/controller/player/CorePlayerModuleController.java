/*
 * Decides which of the song, radio or book player counts as the current one, and records the last
 * chosen module in preferences. getCurrentPlayingModule checks sources in a fixed priority: live
 * playback first, then the module saved through changeCurrentPlayingModule, then whichever player
 * still holds a mediaPlayer instance. getCurrentPlayingModuleWithNotification narrows that answer
 * to modules whose notification flag in NotificationController is set.
 */
package com.raldebex.app.controller.player;

import android.content.Context;

import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.controller.NotificationController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.enums.PlayingModule;

import ir.dranenix.logger.Log;

public class CorePlayerModuleController {


    private static final String TAG = "CorePlayerModuleControl";

    @Deprecated
    public static PlayingModule getCurrentPlayingModule() {
        // Passing null skips the preferences step, so only live playback and existing mediaPlayer
        // instances are considered.
        return getCurrentPlayingModule(null);
    }

    public static PlayingModule getCurrentPlayingModule(Context context) {
        // Among players that are actually playing, the song player wins, then radio, then book.
        if (PlayerController.isPlaying()) return PlayingModule.SONG_PLAYER;

        Log.d(TAG, "getCurrentPlayingModule: flag-00");
        if (RadioPlayerController.isPlaying()) {
            return PlayingModule.RADIO_PLAYER;
        }
        Log.d(TAG, "getCurrentPlayingModule: flag-01");
        if (BookPlayerController.isPlaying()) {
            return PlayingModule.BOOK_PLAYER;
        }
        Log.d(TAG, "getCurrentPlayingModule: flag-02");


        // The saved module is used only when nothing is playing and it is not NONE. For example,
        // with the radio paused and RADIO_PLAYER saved, RADIO_PLAYER is returned even if a song
        // mediaPlayer exists.
        if (context != null) {
            Log.d(TAG, "getCurrentPlayingModule: flag-03");
            PlayingModule lastPlayingModule = PreferencesController.getLastPlayingModule(context);
            Log.d(TAG, "getCurrentPlayingModule: flag-03.0: " + lastPlayingModule.name());
            if (lastPlayingModule != PlayingModule.NONE) return lastPlayingModule;
        }


        Log.d(TAG, "getCurrentPlayingModule: flag-04");
        // The fallback order is song, book, radio, which differs from the playing order above,
        // where radio is checked before book.
        if (PlayerController.Player.mediaPlayer != null) {
            return PlayingModule.SONG_PLAYER;
        }
        Log.d(TAG, "getCurrentPlayingModule: flag-05");
        if (BookPlayerController.Player.mediaPlayer != null) {
            return PlayingModule.BOOK_PLAYER;
        }
        Log.d(TAG, "getCurrentPlayingModule: flag-06");
        if (RadioPlayerController.Player.mediaPlayer != null) {
            return PlayingModule.RADIO_PLAYER;
        } else {
            Log.d(TAG, "getCurrentPlayingModule: flag-07");
            return PlayingModule.NONE;
        }
    }


    public static boolean isNotificationLoaded() {
        return NotificationController.isSongMediaNotificationLoaded;
    }


    @Deprecated
    static PlayingModule getCurrentPlayingModuleWithNotification(Context context) {
        Log.d(TAG, "getCurrentPlayingModuleWithNotification: flag-00");
        PlayingModule playingModule = getCurrentPlayingModule(context);
        Log.d(TAG, "getCurrentPlayingModuleWithNotification: flag-playingModule:    " + playingModule.name());
        // A module is returned only if its notification-loaded flag is true, otherwise NONE. For
        // example, SONG_PLAYER with isSongMediaNotificationLoaded false yields NONE.
        switch (playingModule) {

            case NONE:
                break;
            case SONG_PLAYER:
                if (NotificationController.isSongMediaNotificationLoaded) {
                    return PlayingModule.SONG_PLAYER;
                } else {
                    Log.d(TAG, "getCurrentPlayingModuleWithNotification: flag-00");
                    return PlayingModule.NONE;
                }
            case BOOK_PLAYER:
                if (NotificationController.isBookNotificationLoaded) {
                    return PlayingModule.BOOK_PLAYER;
                } else {
                    Log.d(TAG, "getCurrentPlayingModuleWithNotification: flag-02");
                    return PlayingModule.NONE;
                }
            case RADIO_PLAYER:
                if (NotificationController.isRadioNotificationLoaded) {
                    return PlayingModule.RADIO_PLAYER;
                } else {
                    Log.d(TAG, "getCurrentPlayingModuleWithNotification: flag-01");
                    return PlayingModule.NONE;
                }
        }
        return PlayingModule.NONE;
    }


    /**
     * Persists the value that getCurrentPlayingModule reads when no player is playing and a
     * context is given.
     */
    public static void changeCurrentPlayingModule(Context context, PlayingModule playingModule) {
        Log.d(TAG, "changeCurrentPlayingModule: flag-playingModule:     " + playingModule.name());
        PreferencesController.setLastPlayingModule(context, playingModule);
    }
}
