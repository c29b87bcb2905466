/*
 * Two constants, DOWNLOAD_ALL and NONE, with no fields or behaviour.
 */
package com.raldebex.app.database.entity;

public enum DownloadMethodBase {
    DOWNLOAD_ALL,
    NONE

}
