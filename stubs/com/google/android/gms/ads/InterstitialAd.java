// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad server here, so a load does
// nothing, isLoaded() is always false and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Kept nowhere: no ad event ever reaches it. */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Never. */
    public boolean isLoaded() {
        return false;
    }

    /** There is never an ad to show. */
    public void show() {
    }
}
