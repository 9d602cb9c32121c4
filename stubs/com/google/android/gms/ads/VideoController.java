// Stand-in for the Google Mobile Ads SDK's VideoController: the video of a native ad, which never
// exists here since no ad loads.
package com.google.android.gms.ads;

public abstract class VideoController {

    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
