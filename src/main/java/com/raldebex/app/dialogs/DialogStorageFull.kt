/*
 * Shows the storage warning popup. Tapping the root container dismisses it, and the manage button
 * opens the system storage screen before dismissing.
 */
package com.raldebex.app.dialogs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.storage.StorageManager
import android.provider.Settings
import android.widget.Button
import android.widget.FrameLayout

import com.raldebex.app.R
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase
import com.raldebex.app.utils.Utility

/** A popup dialog that warns the user about the device's storage. */
class DialogStorageFull(context: Context) : DialogCustomBackgroundTransparentBase(context, R.style.PopupDialogAnimationTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_storage_full)
    }

    override fun initializeViews() {
        findViewById<FrameLayout>(R.id.layoutContainerRoot)?.setOnClickListener { dismiss() }

        findViewById<Button>(R.id.btnManageSettings)?.setOnClickListener {
            val newIntent: Intent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    Intent(StorageManager.ACTION_MANAGE_STORAGE)
                } else {
                    Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
                }

            // The activity starts only when canIntentBeFired allows it, but the dialog dismisses
            // either way, so an unavailable screen just closes the popup.
            if (Utility.canIntentBeFired(context, newIntent)) context.startActivity(newIntent)
            dismiss()
        }
    }
}
