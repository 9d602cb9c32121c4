// Stand-in for the AdMob mediation adapter class, which the app only names as the key of its
// non-personalized ad extras; no ad is ever requested here.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
