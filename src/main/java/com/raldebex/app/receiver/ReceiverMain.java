/*
 * Handles two kinds of broadcast: media button key events and the app's stop-download action. A
 * button press is dispatched by the player module in use, from CorePlayerModuleController, to the
 * matching AppController call. Pause and stop act on all modules whatever is playing. Next and
 * previous act only on the song and book players. A stop-download intent cancels the download
 * named by its "postId" extra.
 */
package com.raldebex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.player.CorePlayerModuleController;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.enums.PlayingModule;

import ir.dranenix.logger.Log;

/**
 * Media buttons (headset, bluetooth, notification) for the player module in use, and the app's own actions
 * ({@link IntentActionCustom}).
 */
public class ReceiverMain extends BroadcastReceiver {

    private static final String TAG = "ReceiverMain";

    private static final String KEY_EXTRA_POST_ID = "postId";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "onReceive: action: " + action);

        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Each physical press arrives as a down and an up event, and only the down is used, so
            // one press toggles once instead of twice. A missing key event is ignored.
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                onMediaButton(context, keyEvent.getKeyCode());
        } else if (IntentActionCustom.ACTION_STOP_DOWNLOAD.getRawValue().equals(action)) {
            String postId = intent.getStringExtra(KEY_EXTRA_POST_ID);
            // A missing or empty id cancels nothing.
            if (!TextUtils.isEmpty(postId))
                new DownloadManager(context).cancelDownload(postId);
        }
    }

    private void onMediaButton(Context context, int keyCode) {
        // The module is read on every press, so buttons follow whichever player was used last.
        PlayingModule playingModule = CorePlayerModuleController.getCurrentPlayingModule(context);
        Log.d(TAG, "onMediaButton: keyCode: " + keyCode + " module: " + playingModule);

        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // A module with no case here, including any value besides the three players, gets
                // no action from play/pause.
                switch (playingModule) {
                    case SONG_PLAYER:
                        AppController.playerToggle(context);
                        break;
                    case RADIO_PLAYER:
                        AppController.radioPlayerToggle(context);
                        break;
                    case BOOK_PLAYER:
                        AppController.bookPlayerToggle(context);
                        break;
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                // The radio player has no resume, so a play key starts it with radioPlayerPlay
                // instead.
                switch (playingModule) {
                    case SONG_PLAYER:
                        AppController.playerResume(context);
                        break;
                    case RADIO_PLAYER:
                        AppController.radioPlayerPlay(context);
                        break;
                    case BOOK_PLAYER:
                        AppController.bookPlayerResume(context);
                        break;
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Pause does not depend on the module: every player module is paused.
                AppController.pauseAllPlayerModules(context);
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // For the book player, next and previous seek within the book instead of changing
                // tracks. The radio player ignores both keys.
                if (playingModule == PlayingModule.SONG_PLAYER)
                    AppController.playerNext(context);
                else if (playingModule == PlayingModule.BOOK_PLAYER)
                    AppController.bookPlayerSeekForward(context);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                if (playingModule == PlayingModule.SONG_PLAYER)
                    AppController.playerPrevious(context);
                else if (playingModule == PlayingModule.BOOK_PLAYER)
                    AppController.bookPlayerSeekBackward(context);
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                // Stop closes every module, not just the one playing.
                AppController.closeAllModules(context);
                break;
        }
    }
}
