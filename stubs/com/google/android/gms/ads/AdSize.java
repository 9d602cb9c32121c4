// Stand-in for the Google Mobile Ads SDK's AdSize: only the three sizes the app names (a, e, g);
// no ad is ever drawn, so they carry no dimensions.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize a = new AdSize();
    public static final AdSize e = new AdSize();
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
