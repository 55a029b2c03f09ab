/*
 * Points a banner view at AdsManager.bannerId, adds a listener that logs "banner loaded" under the
 * tag "mmg" once an ad arrives, then requests an ad. AdsManager.initIds must have set the id
 * before this runs.
 */
package com.belnetra.noisemaker.yandexAds;

import android.util.Log;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

public class BannerYandex {

    public static void loadBannerAd(BannerAdView bannerAdView) {
        bannerAdView.setAdUnitId(AdsManager.bannerId);
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                Log.e("mmg", "banner loaded");
            }
        });
        bannerAdView.loadAd(new AdRequest.Builder().build());
    }
}
