/*
 * Sends caught throwables to Firebase Analytics as "exception_catch" events carrying the message
 * and stack trace. Errors reported without a Context are queued in a static list and sent, oldest
 * first, on the next call that supplies one.
 */
package com.raldebex.app.controller.error;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public final class ErrorController {

    private static final List<Throwable> pendingList = new LinkedList<>();

    public static void reportError2Firebase(Throwable e) {
        ErrorController.reportError2Firebase(e, null);
    }

    public static void reportError2Firebase(Throwable e, Context context) {

        // A null throwable with no context is dropped rather than queued.
        if (context == null && (e != null)) {
            pendingList.add(e);
        }

        // shoot pending errors.
        if (context != null) {
            while (!pendingList.isEmpty()) {
                // Taking from the head keeps the queue first-in, first-out.
                Throwable eraser = pendingList.remove(0);
                shoot(eraser, context);
            }
            if (e != null) shoot(e, context);
        }
    }

    private static void shoot(Throwable e, Context context) {
        try {
            final Bundle bundle = new Bundle();

            String strStackTrace = ExceptionUtils.getStackTrace(e);
            bundle.putString("message", e.getMessage());
            bundle.putString("localized_message", e.getLocalizedMessage());
            bundle.putString("stack_trace", strStackTrace);

            // Any Exception while building or logging the event is printed, not rethrown.
            FirebaseAnalytics.getInstance(context).logEvent("exception_catch", bundle);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
