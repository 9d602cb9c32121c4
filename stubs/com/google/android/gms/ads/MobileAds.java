// Stand-in for the Google Mobile Ads SDK's MobileAds: initialization has no ad server to reach, so
// it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
