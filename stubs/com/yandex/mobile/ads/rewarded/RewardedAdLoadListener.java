// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves.
package com.yandex.mobile.ads.rewarded;

public interface RewardedAdLoadListener {
    void onAdLoaded(RewardedAd ad);
}
