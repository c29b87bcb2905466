/*
 * Holds one lyrics entry as received, with an accessor for the text only.
 */
package com.raldebex.app.api.objects;

@Deprecated
public class ApiLyrics {
    public String id;
    public String pid;
    public String stamp;
    public String lyrics;

    public String getLyrics() {
        return lyrics;
    }

}
