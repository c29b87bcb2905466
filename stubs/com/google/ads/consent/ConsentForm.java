/*
 * Stand-in for the Google Mobile Ads consent library (com.google.android.ads.consent:consent-library, not served
 * by Maven). Ads are not rebuilt: consent answers as if no form is needed (the request is outside the EEA and
 * the status is known). No form is served: load() reports onConsentFormError, so the form is never
 * shown.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public final class ConsentForm {

    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        this.listener = builder.listener;
    }

    public void load() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormError("No consent form is available"));
        }
    }

    public void show() {
        // never loaded, so there is nothing to show
    }

    public static final class Builder {

        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicyUrl) {
            // the form that would show the privacy policy is not served
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The three form options are ignored here, while the library's builder adds each one to
         * the form it loads.
         */
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public Builder withAdFreeOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
