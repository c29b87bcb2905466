/*
 * Audio player that adds a switch for skipping silence on the player inherited from
 * NVAudioPlayerBase.
 */
package com.raldebex.app.player;

import android.content.Context;

import com.raldebex.app.player.interfaces.NVAudioPlayerBaseDelegate;
import com.raldebex.app.player.parent.NVAudioPlayerBase;

public class NVPlayerBookPlayer extends NVAudioPlayerBase {

    public NVPlayerBookPlayer(Context context, NVAudioPlayerBaseDelegate delegate) {
        super(context, delegate);
    }

    public boolean isSilenceSkippingAudioProcessorEnabled() {
        // Without a player the switch reads as off, and setting it does nothing.
        if (this.player == null) {
            return false;
        }
        return this.player.getSkipSilenceEnabled();
    }

    public void setSilenceSkippingAudioProcessorEnabled(boolean enabled) {
        if (this.player == null) {
            return;
        }
        this.player.setSkipSilenceEnabled(enabled);
    }
}
