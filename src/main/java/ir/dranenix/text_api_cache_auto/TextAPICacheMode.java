/*
 * Modes for TextAPICache; its two-argument constructor defaults to MOST_OFFLINE_MODE.
 */
package ir.dranenix.text_api_cache_auto;

public enum TextAPICacheMode {
    NORMAL_MODE,
    MOST_OFFLINE_MODE
}
