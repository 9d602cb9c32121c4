/*
 * AdListener whose two overrides only delegate to the superclass.
 */
package com.cs.kgallery.ui.views

import com.google.android.gms.ads.AdListener

class GalleryAdListener : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)
    }

    override fun e() {
        super.e()
    }
}
