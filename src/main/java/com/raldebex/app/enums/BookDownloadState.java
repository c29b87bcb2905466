/*
 * Three download states for a book: downloading, queued, or neither.
 */
package com.raldebex.app.enums;

public enum BookDownloadState {

    DOWNLOADING, QUEUED, NONE
}
