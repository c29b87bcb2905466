/*
 * Receives media-session transport commands and routes each one to the AppController action for
 * whichever module is playing, as reported by CorePlayerModuleController at the moment the command
 * arrives. Each handled callback logs, lets the superclass run, then switches on that module; a
 * module with no matching action falls to an empty default and the command is dropped. The
 * prepare, search, URI, repeat, shuffle, custom-action and media-button callbacks only log and
 * defer to the base class. The stored context is passed to every module lookup and controller
 * call.
 */
package com.raldebex.app.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import com.raldebex.app.controller.player.CorePlayerModuleController;

import ir.dranenix.logger.Log;

public class PlayerCallbackController extends MediaSessionCompat.Callback {
    public static final String TAG = PlayerCallbackController.class.getSimpleName();

    /**
     * Passed unchanged to every module lookup and AppController call and never reassigned after
     * construction.
     */
    private final Context context;

    public PlayerCallbackController(Context context) {
        this.context = context;
    }

    @Override
    public void onPlay() {
        Log.d(TAG, "onPlay: flag-00");
        super.onPlay();

        // The module is read again on every command, so a switch from songs to radio or book
        // between two presses changes where the next press goes without rebuilding this callback.
        switch (CorePlayerModuleController.getCurrentPlayingModule(context)) {
            case SONG_PLAYER:
                AppController.playerResume(context);
                break;
            case RADIO_PLAYER:
                // Radio has no resume step: play starts the stream through radioPlayerPlay rather
                // than continuing from a paused position.
                AppController.radioPlayerPlay(context);
                break;
            case BOOK_PLAYER:
                AppController.bookPlayerResume(context);
                break;
            default:
        }
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        Log.d(TAG, "onMediaButtonEvent: flag-00");
        // The base implementation turns media key events such as play or pause into the transport
        // callbacks below, so hardware buttons reach the same module routing.
        return super.onMediaButtonEvent(mediaButtonEvent);
    }

    @Override
    public void onPrepare() {
        Log.d(TAG, "onPrepare: flag-00");
        super.onPrepare();
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {
        Log.d(TAG, "onPrepareFromMediaId: flag-00");
        super.onPrepareFromMediaId(mediaId, extras);
    }

    @Override
    public void onPrepareFromSearch(String query, Bundle extras) {
        Log.d(TAG, "onPrepareFromSearch: flag-00");
        super.onPrepareFromSearch(query, extras);
    }

    @Override
    public void onPrepareFromUri(Uri uri, Bundle extras) {
        Log.d(TAG, "onPrepareFromUri: flag-00");
        super.onPrepareFromUri(uri, extras);
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
        Log.d(TAG, "onPlayFromSearch: flag-00");
        super.onPlayFromSearch(query, extras);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: flag-00");
        super.onPause();

        // Pause has an action for each of the three modules, unlike skip and seek below.
        switch (CorePlayerModuleController.getCurrentPlayingModule(context)) {
            case SONG_PLAYER:
                AppController.playerPause(context);
                break;
            case RADIO_PLAYER:
                AppController.radioPlayerPause(context);
                break;
            case BOOK_PLAYER:
                AppController.bookPlayerPause(context);
                break;
            default:
        }
    }

    @Override
    public void onSkipToNext() {
        Log.d(TAG, "onSkipToNext: flag-00");
        super.onSkipToNext();

        // Only the song player has a queue to move through; radio and book players ignore
        // skip-to-next.
        switch (CorePlayerModuleController.getCurrentPlayingModule(context)) {
            case SONG_PLAYER:
                AppController.playerNext(context);
                break;
            default:
        }
    }

    @Override
    public void onSkipToPrevious() {
        Log.d(TAG, "onSkipToPrevious: flag-00");
        super.onSkipToPrevious();

        // Skip-to-previous follows the same rule as skip-to-next: songs only.
        switch (CorePlayerModuleController.getCurrentPlayingModule(context)) {
            case SONG_PLAYER:
                AppController.playerPrevious(context);
                break;
            default:
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: flag-00");
        super.onStop();

        // Stop ends songs with playerStop but closes the radio and book players outright.
        switch (CorePlayerModuleController.getCurrentPlayingModule(context)) {
            case SONG_PLAYER:
                AppController.playerStop(context);
                break;
            case RADIO_PLAYER:
                AppController.radioPlayerClose(context);
                break;
                case BOOK_PLAYER:
                    AppController.bookPlayerClose(context);
                    break;
            default:
        }
    }

    @Override
    public void onSeekTo(long pos) {
        Log.d(TAG, "onSeekTo: flag-00");
        super.onSeekTo(pos);

        // The session position, in milliseconds, is handed through as is; radio has no seek case,
        // so a seek while radio plays does nothing.
        switch (CorePlayerModuleController.getCurrentPlayingModule(context)) {
            case SONG_PLAYER:
                AppController.playerSeek(context, pos);
                break;
            case BOOK_PLAYER:
                AppController.bookPlayerSeekTo(context, pos);
                break;
            default:
        }
    }

    /**
     * Repeat and shuffle requests are logged and left to the base class without changing any
     * player.
     */
    @Override
    public void onSetRepeatMode(int repeatMode) {
        Log.d(TAG, "onSetRepeatMode: flag-00");
        super.onSetRepeatMode(repeatMode);
    }

    @Override
    public void onSetShuffleMode(int shuffleMode) {
        Log.d(TAG, "onSetShuffleMode: flag-00");
        super.onSetShuffleMode(shuffleMode);
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
        Log.d(TAG, "onCustomAction: flag-00");
        super.onCustomAction(action, extras);
    }

    @Override
    public void onFastForward() {
        Log.d(TAG, "onFastForward: flag-00");
        super.onFastForward();

        // Fast-forward applies only to the book player; the step size is chosen inside
        // bookPlayerSeekForward, not here.
        switch (CorePlayerModuleController.getCurrentPlayingModule(context)) {
            case BOOK_PLAYER:
                AppController.bookPlayerSeekForward(context);
                break;
            default:
        }
    }

    @Override
    public void onRewind() {
        Log.d(TAG, "onRewind: flag-00");
        super.onRewind();

        // Rewind mirrors fast-forward and likewise affects only the book player.
        switch (CorePlayerModuleController.getCurrentPlayingModule(context)) {
            case BOOK_PLAYER:
                AppController.bookPlayerSeekBackward(context);
                break;
            default:
        }
    }
}
