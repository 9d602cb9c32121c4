// Stand-in for the Google Mobile Ads SDK's AdListener: the ad callbacks the app overrides, under
// the names it overrides them. No ad server here, so no stand-in ever calls them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
