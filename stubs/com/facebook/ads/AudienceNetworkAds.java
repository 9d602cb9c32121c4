// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: no ad network here, so the
// app never runs in an ads process.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
