/*
 * Optional callbacks through which a player wrapper reports preparation, completion and errors;
 * each callback does nothing by default.
 */
package com.raldebex.app.player.interfaces;

import com.raldebex.app.player.parent.NVAudioPlayerBase;

public interface NVAudioPlayerBaseDelegate {
    default void onPrepared(NVAudioPlayerBase player){}
    default void onCompletion(NVAudioPlayerBase player){}
    default void onError(NVAudioPlayerBase player, Throwable throwable){}
}
