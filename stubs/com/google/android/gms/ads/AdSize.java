// Stand-in for the Google Mobile Ads SDK's AdSize: only the three sizes the app names; no ad is
// ever drawn, so they carry no dimensions.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
