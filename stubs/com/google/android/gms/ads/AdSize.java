package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK (ad service, not rebuilt): a banner size, unused as no ad loads.
 */
public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
