/*
 * Shows and hides one shared loading dialog held in a static field, so callers never keep a
 * reference to it. Each show first hides any dialog already shown, then builds a new
 * DialogProgressCustom and can schedule it to close after DELAY_MS. Exceptions are caught and
 * printed rather than thrown.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.os.Handler;

public class DialogLoading {

    private static DialogProgressCustom dialog;
    private static final int DELAY_MS = 5000;

    public static void hide() {
        try {
            if ((dialog != null) && (dialog.isShowing())) {
                dialog.dismiss();
                // The reference is cleared only when the dialog was showing.
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, boolean isHideAfterLimit, boolean isCancelable) {
        try {
            hide();
            // A null context still hides the previous dialog, then shows nothing.
            if (context == null)
                return;

            dialog = new DialogProgressCustom(context);
            dialog.setCancelable(isCancelable);
            dialog.show();

            if (isHideAfterLimit) {
                new Handler().postDelayed(() -> {

                    try {
                        dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, DELAY_MS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context) {
        show(context, true, false);
    }

    public static void dismiss() {
        hide();
    }
}
