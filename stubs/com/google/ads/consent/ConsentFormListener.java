// Stand-in for the Google consent SDK's ConsentFormListener: the form callbacks the app overrides,
// under the names it uses. No consent form ever loads here, so only onConsentFormError can be
// heard, and only when the app itself calls it.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    /** The form has loaded. */
    public void a() {
    }

    /** A form event the app overrides without acting on it. */
    public void b() {
    }

    /** The form has closed with the user's choice. */
    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
