// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves.
package com.yandex.mobile.ads.banner;

public interface BannerAdEventListener {
    void onAdLoaded();
}
