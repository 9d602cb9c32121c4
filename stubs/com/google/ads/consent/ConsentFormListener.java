// Stand-in for the Google consent SDK's ConsentFormListener: the form callbacks the app overrides.
// No consent form ever loads here, so only onConsentFormError can be heard, and only when the app
// itself calls it.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
