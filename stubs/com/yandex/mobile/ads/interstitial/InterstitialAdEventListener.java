// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves.
package com.yandex.mobile.ads.interstitial;

public interface InterstitialAdEventListener {
    void onAdShown();

    void onAdDismissed();
}
