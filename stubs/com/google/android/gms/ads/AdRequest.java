// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder: a request that goes nowhere,
// since there is no ad server here.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Extras are dropped; the SDK's request carries them.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
