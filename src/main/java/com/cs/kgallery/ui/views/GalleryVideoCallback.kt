/*
 * Video lifecycle callback whose only override, onVideoEnd, delegates to its superclass.
 */
package com.cs.kgallery.ui.views

import com.google.android.gms.ads.VideoController

class GalleryVideoCallback : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        super.onVideoEnd()
    }
}
