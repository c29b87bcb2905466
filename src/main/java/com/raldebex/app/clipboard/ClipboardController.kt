/*
 * Puts plain text on the system clipboard through one shared instance, fetching the
 * ClipboardManager from the given Context on every call.
 */
package com.raldebex.app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardController private constructor() {

    companion object {
        val instance = ClipboardController()
    }

    private fun getClipboardManager(context: Context): ClipboardManager {
        return context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    internal fun saveToClipboard(context: Context, label: CharSequence? = null, text: CharSequence) {
        // The label defaults to null and only describes the clip. It is separate from the copied
        // text.
        val clip = ClipData.newPlainText(label, text)
        getClipboardManager(context).setPrimaryClip(clip)
    }

}
