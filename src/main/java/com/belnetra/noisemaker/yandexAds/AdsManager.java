package com.belnetra.noisemaker.yandexAds;

/**
 * Ad unit ids that the ad wrappers load with.
 */
public class AdsManager {

    public static String bannerId, interstitialId, rewardedId;

    /**
     * The SDK's demo ad units, which serve test ads.
     */
    public static void initIds() {
        bannerId = "demo-banner-yandex";
        interstitialId = "demo-interstitial-yandex";
        rewardedId = "demo-rewarded-yandex";
    }
}
