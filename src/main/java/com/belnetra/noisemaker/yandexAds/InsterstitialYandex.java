/*
 * Loads one interstitial ad into a static slot and shows it over ResourcesMM.mainActivity on
 * demand. loadInterstitial remembers its context and fills the slot only when the loader reports a
 * loaded ad. show takes the ad out of the slot before displaying it. Its dismissal listener then
 * reloads with the remembered context, so the slot stays empty from the moment an ad is shown
 * until the next load succeeds.
 */
package com.belnetra.noisemaker.yandexAds;

import android.content.Context;
import android.util.Log;

import com.belnetra.noisemaker.adapters.ResourcesMM;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

/**
 * Keeps one loaded interstitial ad. An ad shows once, so the next one is loaded when it is
 * dismissed.
 */
public class InsterstitialYandex {

    private static Context context;
    private static InterstitialAd interstitialAd;

    public static void loadInterstitial(Context c) {
        context = c;
        InterstitialAdLoader loader = new InterstitialAdLoader(c);
        loader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
        loader.loadAd(new AdRequestConfiguration.Builder(AdsManager.interstitialId).build());
    }

    /**
     * Shows the loaded ad over ResourcesMM.mainActivity; does nothing when none is loaded.
     */
    public static void show() {
        if (interstitialAd == null) return;
        // Emptying the slot before showing means that a second show does nothing, whether it comes
        // while this ad is up or before the next load arrives.
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setAdEventListener(new InterstitialAdEventListener() {
            @Override
            public void onAdShown() {
                Log.e("mmg", "interstitial shown");
            }

            @Override
            public void onAdDismissed() {
                // The context kept by the last loadInterstitial call is reused here, because the
                // listener has no context of its own.
                loadInterstitial(context);
            }
        });
        ad.show(ResourcesMM.mainActivity);
    }
}
