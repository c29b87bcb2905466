/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served by
 * Maven). Ads are not rebuilt: consent answers as if no form is needed (status not required, no form
 * available), delivered on the main looper. Why a consent form could not be loaded or shown.
 */
package com.google.android.ump;

public final class FormError {

    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
