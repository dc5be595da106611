package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (ad service, not rebuilt): holds the video callbacks of a native ad.
 */
public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
