// Stand-in for the Google consent SDK's ConsentForm and its Builder: there is no consent server
// here, so a form never loads or shows and its listener is never called.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public final class ConsentForm {

    private ConsentForm() {
    }

    /** Called right after the build: there is no form to load. */
    public void a() {
    }

    /** Called to show or to hide the form: no form ever loads here, so it does nothing. */
    public void b() {
    }

    public static final class Builder {

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            return this;
        }

        /** A form option; the form never shows. */
        public Builder a() {
            return this;
        }

        /** A form option; the form never shows. */
        public Builder b() {
            return this;
        }

        /** A debug option; the form never shows. */
        public Builder c() {
            return this;
        }

        /** Build. */
        public ConsentForm d() {
            return new ConsentForm();
        }
    }
}
