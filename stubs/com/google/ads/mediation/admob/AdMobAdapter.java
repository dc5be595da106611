package com.google.ads.mediation.admob;

/**
 * Stand-in for the ad SDK's adapter class (ad service, not rebuilt): only named as the key of a
 * request's network extras.
 */
public class AdMobAdapter {
}
