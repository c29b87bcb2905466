/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served by
 * Maven). Ads are not rebuilt: consent answers as if no form is needed (status not required, no form available),
 * delivered on the main looper. A consent form; none is ever loaded, see UserMessagingPlatform#loadConsentForm.
 */
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
