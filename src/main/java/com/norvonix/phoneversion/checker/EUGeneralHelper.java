package com.norvonix.phoneversion.checker;

/**
 * Ad unit ids used by the screens' ad code (the ad SDK's published sample units).
 */
public class EUGeneralHelper {
    public static String ad_mob_banner_id = "ca-app-pub-3940256099942544/6300978111";
    public static String ad_mob_interstitial_id = "ca-app-pub-3940256099942544/1033173712";
    public static String ad_mob_native_ad_id = "ca-app-pub-3940256099942544/2247696110";
}
