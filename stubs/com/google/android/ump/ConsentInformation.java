/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served by
 * Maven). Ads are not rebuilt: consent answers as if no form is needed (status not required, no form
 * available), delivered on the main looper. One instance per process.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** No consent was collected through a form. */
    private static final int CONSENT_TYPE_UNKNOWN = 0;

    static final ConsentInformation INSTANCE = new ConsentInformation();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        mainHandler.post(() -> {
            consentStatus = ConsentStatus.NOT_REQUIRED;
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public int getConsentType() {
        return CONSENT_TYPE_UNKNOWN;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }
}
