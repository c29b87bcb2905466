/*
 * Pairs each Lottie raw resource with a display scale, which is 1.0 by default; ERROR and
 * COPY_TO_CLIPBOARD use 2.0, which SnackbarDefault applies to both axes of its animation view.
 */
package com.raldebex.app.snackbar

import com.raldebex.app.R

enum class SnackbarImageAnimation(val resRawName: Int, val scale: Float = 1.0f) {
    ADDED_TO_FAVORITES(R.raw.added_to_favorite_lottie),
    REMOVED_FROM_FAVORITES(R.raw.removed_from_favorite_lottie),
    ALARM_ADD(R.raw.alarm_add_lottie_active),
    ERROR(R.raw.error_lottie, scale = 2.0f),
    CANCEL(R.raw.cancel_lottie),
    DOWNLOAD_COMPLETED(R.raw.download_completed_lottie),
    COPY_TO_CLIPBOARD(R.raw.copy_to_clipboard_lottie_01, 2.0f),
    ADDED_SUCCESSFULLY(R.raw.added_successfully_lottie)
}
