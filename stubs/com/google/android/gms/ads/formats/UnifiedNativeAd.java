// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: the assets the app reads, under the
// names it reads them. No native ad ever loads here, so no instance is ever made.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {

    /** Headline. */
    public abstract String a();

    /** Body text. */
    public abstract String c();

    /** Icon. */
    public abstract Image d();

    /** Call to action. */
    public abstract String e();

    /** Advertiser. */
    public abstract String f();

    /** Star rating. */
    public abstract Double g();

    /** Store. */
    public abstract String h();

    /** Price. */
    public abstract String i();

    /** Video controller. */
    public abstract VideoController j();

    public abstract static class Image {

        /** The image as a drawable. */
        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
