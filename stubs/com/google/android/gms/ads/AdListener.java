package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (ad service, not rebuilt): the callbacks the app overrides. The stand-in
 * loads no ad, so none of them is ever called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
