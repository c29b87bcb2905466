/*
 * Says which of three players is active, or NONE when none is.
 */
package com.raldebex.app.enums;

public enum PlayingModule {
    SONG_PLAYER, RADIO_PLAYER, BOOK_PLAYER, NONE
}
