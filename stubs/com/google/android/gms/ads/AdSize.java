package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK (ad service, not rebuilt): a banner size in dp.
 */
public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A 50 dp high banner across the given width. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
