package com.belnetra.noisemaker.yandexAds;

import android.content.Context;
import android.util.Log;

import com.belnetra.noisemaker.adapters.ResourcesMM;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

/**
 * Keeps one loaded rewarded ad. Its reward unlocks ResourcesMM.sound, the sound offered on the
 * buy screen. An ad shows once, so the next one is loaded when it is dismissed.
 */
public class RewardedYandex {

    private static Context context;
    private static RewardedAd rewardedAd;

    public static void loadRewarded(Context c) {
        context = c;
        RewardedAdLoader loader = new RewardedAdLoader(c);
        loader.setAdLoadListener(new RewardedAdLoadListener() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
        loader.loadAd(new AdRequestConfiguration.Builder(AdsManager.rewardedId).build());
    }

    public static boolean isLoaded() {
        return rewardedAd != null;
    }

    /**
     * Shows the loaded ad over ResourcesMM.mainActivity. Call only when isLoaded().
     */
    public static void show() {
        RewardedAd ad = rewardedAd;
        rewardedAd = null;
        ad.setAdEventListener(new RewardedAdEventListener() {
            @Override
            public void onAdShown() {
                Log.e("mmg", "rewarded shown");
            }

            @Override
            public void onRewarded(Reward reward) {
                ResourcesMM.sound.unlock();
            }

            @Override
            public void onAdDismissed() {
                loadRewarded(context);
            }
        });
        ad.show(ResourcesMM.mainActivity);
    }
}
