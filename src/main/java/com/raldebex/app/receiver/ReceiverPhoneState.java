/*
 * Pauses every player module when the call state becomes ringing or off-hook.
 */
package com.raldebex.app.receiver;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.raldebex.app.controller.AppController;

import ir.dranenix.logger.Log;

/** Pauses the players when a call comes in or is made. */
public class ReceiverPhoneState extends PhoneStateListener {

    private static final String TAG = "ReceiverPhoneState";

    private final Context context;

    public ReceiverPhoneState(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        Log.d(TAG, "onCallStateChanged: state: " + state);

        // The idle state is ignored, so playback stays paused after the call ends.
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK)
            AppController.pauseAllPlayerModules(context);
    }
}
