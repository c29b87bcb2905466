/*
 * Requests and releases system audio focus for the app's players and reacts when other audio takes
 * focus away. requestAudioFocus fetches the AudioManager and asks for focus of unknown duration
 * with this object as the listener. It uses AudioFocusRequest on Android O and later and the older
 * stream-based call before that, then reports whether focus was granted. On loss of focus,
 * onAudioFocusChange pauses the first player it finds playing among music, book and radio.
 * removeAudioFocus abandons focus and clears the stored AudioManager, so it pairs with an earlier
 * requestAudioFocus.
 */
package com.raldebex.app.audio_system;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.controller.player.RadioPlayerController;

import ir.dranenix.logger.Log;

import static android.media.AudioManager.AUDIOFOCUS_GAIN;
import static android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
import static android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
import static android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
import static android.media.AudioManager.AUDIOFOCUS_LOSS;
import static android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
import static android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
import static android.media.AudioManager.AUDIOFOCUS_NONE;
import static android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED;
import static android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioFocusHelper";

    /**
     * Set by requestAudioFocus and cleared by removeAudioFocus. Null means focus has not been
     * requested since the last release.
     */
    private AudioManager audioManager = null;
    private final Context context;

    public AudioFocusHelper(Context context) {
        this.context = context;
    }


    /**
     * Gain events only log, and nothing resumes playback after a transient loss ends. The
     * duck-allowed loss also only logs, making no volume change here.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        Log.d(TAG, "onAudioFocusChange: flag-00: focusChange: " + focusChange);
        switch (focusChange) {
            case AUDIOFOCUS_GAIN:
                Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN");
                break;
            case AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE");
                break;
            case AUDIOFOCUS_GAIN_TRANSIENT:
                Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN_TRANSIENT");
                break;
            case AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                break;

            case AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //app lose audio focus temporary
                Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");

                break;
            case AUDIOFOCUS_LOSS:
                Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS");
                //app lose audio focus; falls through to pause playback
            case AUDIOFOCUS_LOSS_TRANSIENT:
                //app lose audio focus temporary
                Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT");
                // The checks form one ordered chain, music, then book, then radio, so only the
                // first player found playing is paused. If none is playing, nothing happens.
                if (PlayerController.isPlaying()) {
                    Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT: 01");
                    AppController.playerPause(context);
                } else if (BookPlayerController.isPlaying()) {
                    Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT: 02");
                    AppController.bookPlayerPause(context);
                } else if (RadioPlayerController.isPlaying()) {
                    Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT: 03");
                    AppController.radioPlayerPause(context);
                }

                break;
            // Unknown codes and AUDIOFOCUS_NONE are ignored.
            default:
            case AUDIOFOCUS_NONE:
                break;
        }
    }


    public boolean requestAudioFocus() {

        Log.d(TAG, "requestAudioFocus: flag-00");
        audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));

        int requestAudioFocus = AUDIOFOCUS_REQUEST_FAILED;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The request is tagged as music content on O and later. The older call expresses the
            // same through STREAM_MUSIC.
            AudioAttributes mPlaybackAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();


            // AUDIOFOCUS_GAIN asks for focus of unknown duration. Registering this object routes
            // later focus changes to onAudioFocusChange.
            AudioFocusRequest mFocusRequest =
                    new AudioFocusRequest.Builder(AUDIOFOCUS_GAIN)
                            .setOnAudioFocusChangeListener(this)
                            .setAudioAttributes(mPlaybackAttributes)
                            .build();


            requestAudioFocus = audioManager.requestAudioFocus(mFocusRequest);


        } else {

            requestAudioFocus = audioManager.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AUDIOFOCUS_GAIN);
        }


        // Any result other than AUDIOFOCUS_REQUEST_GRANTED, including AUDIOFOCUS_REQUEST_FAILED,
        // yields false.
        return requestAudioFocus == AUDIOFOCUS_REQUEST_GRANTED;
    }


    /**
     * Returns true without calling the system when no focus is held since the last release.
     * Otherwise it abandons focus for this listener and reports whether that was granted. The
     * finally block clears audioManager on both paths, so a second call in a row returns true.
     */
    public boolean removeAudioFocus() {

        Log.d(TAG, "removeAudioFocus: flag-00");
        try {

            if (audioManager == null)
                return true;
            else
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);

        } finally {
            audioManager = null;
        }
    }
}
