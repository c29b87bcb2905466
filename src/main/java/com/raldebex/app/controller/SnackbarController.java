/*
 * Shows a media-downloaded snackbar for EventBus events whose main data is a MediaBase. Its action
 * opens the downloads screen: inside ActivityMain through a static ActivityCommand and
 * obeyCommand, elsewhere by finishing the activity with a result that asks for downloads. An
 * optional bottom margin is applied to the snackbar card after it is shown.
 */
package com.raldebex.app.controller;

import android.app.Activity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.command.ActivityCommand;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.snackbar.SnackbarDefault;
import com.raldebex.app.snackbar.SnackbarMediaDownloaded;

public class SnackbarController {

    public static void onNewMediaDownloadedEventReceived(Activity activity, CoordinatorLayout coordinatorContainer, EventBusEvent eventBusEvent) {
        onNewMediaDownloadedEventReceived(activity, coordinatorContainer, eventBusEvent, null);
    }

    /**
     * Events with null data or data that is not a MediaBase are ignored; the snackbar is created
     * with 7000 as its duration.
     */
    public static void     onNewMediaDownloadedEventReceived(Activity activity, CoordinatorLayout coordinatorContainer, EventBusEvent eventBusEvent, Long marginBottom) {
        if (eventBusEvent.getDataMain() == null) {
            return;
        }

        if (!(eventBusEvent.getDataMain() instanceof MediaBase)) {
            return;
        }

        MediaBase mediaBase = (MediaBase) eventBusEvent.getDataMain();

        SnackbarMediaDownloaded snackbar = new SnackbarMediaDownloaded(activity, coordinatorContainer, 7000, mediaBase);
        snackbar.setActionClickListener(mediaBase1 -> {
            if (activity instanceof ActivityMain) {
                // The command reaches ActivityMain through the static lastCommand field, so it is
                // assigned before obeyCommand is called.
                ActivityCommand.lastCommand = new ActivityCommand(ActivityCommand.CommandType.OPEN_DOWNLOADS)
                        .setMediaBase(mediaBase1);
                ((ActivityMain) activity).obeyCommand();
            } else {
                ActivityCommand.finishActivityWithOkResultOpeningDownloads(activity, mediaBase1);
            }
        });
        snackbar.show();

        if (marginBottom != null) {
            try {
                View cardView = snackbar.getViewDefault().findViewById(R.id.cardViewMain);

                CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) cardView.getLayoutParams();

                // Math.toIntExact throws ArithmeticException when the margin exceeds the int
                // range; that, a missing card view or a failed cast is caught and logged, leaving
                // the default margin.
                p.bottomMargin = Math.toIntExact(marginBottom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SnackbarDefault newMediaDownloadedSnack(Activity activity, MediaBase mediaBase){
        return null;
    }

}
