package com.raldebex.app.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldebex.app.controller.AppController;

import ir.dranenix.logger.Log;

/** Pauses the players when the headset (wired or bluetooth) is taken off, so the sound does not go to the speaker. */
public class ReceiverHeadset extends BroadcastReceiver {

    private static final String TAG = "ReceiverHeadset";

    /** "state" extra of {@link Intent#ACTION_HEADSET_PLUG}: 0 unplugged, 1 plugged. */
    private static final String KEY_EXTRA_STATE = "state";
    private static final int STATE_UNPLUGGED = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "onReceive: action: " + action);

        // the last headset state is sent again on every registration: it is not a change
        if (isInitialStickyBroadcast())
            return;

        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            if (intent.getIntExtra(KEY_EXTRA_STATE, -1) == STATE_UNPLUGGED)
                AppController.pauseAllPlayerModules(context);
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)
                || BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            AppController.pauseAllPlayerModules(context);
        }
    }
}
