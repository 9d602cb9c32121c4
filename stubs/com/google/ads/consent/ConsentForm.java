// Stand-in for the Google consent SDK's ConsentForm and its Builder: there is no consent server
// here, so a form never loads or shows and its listener is never called.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public final class ConsentForm {

    private ConsentForm() {
    }

    /** There is no form to load. */
    public void load() {
    }

    /** Also what the app's hideForm calls. No form ever loads here, so it does nothing. */
    public void show() {
    }

    public static final class Builder {

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            return this;
        }

        /** The form never shows. */
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        /** The form never shows. */
        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        /** The form never shows. */
        public Builder withAdFreeOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm();
        }
    }
}
