// Stand-in for the Google consent SDK's ConsentInformation: there is no consent server here, so an
// info update never succeeds (its listener always hears onFailedToUpdateConsentInfo, at once). The
// consent status is kept in memory for the process and starts UNKNOWN.
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {

    private static ConsentInformation instance;
    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onFailedToUpdateConsentInfo("No consent server here");
    }

    /** With no server to tell, the location is unknown, so true. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    /** The consent status last set (UNKNOWN until then). */
    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }
}
