/*
 * Binds the given context to an NVPreferencesBase store named NVVersionControl at version 1.
 */
package com.raldebex.app.version_control

import android.content.Context
import com.raldebex.app.preferences.parent.NVPreferencesBase

class NVVersionControlPreferences(context: Context): NVPreferencesBase(
    context = context,
    name = "NVVersionControl",
    version = 1
)
