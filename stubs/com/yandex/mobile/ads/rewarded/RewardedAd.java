// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: showing displays
// nothing and reports shown, then dismissed, on the main looper. It never reports a reward by
// itself; only a test's own call to rewardShownAd does.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardedAd {

    private static RewardedAd shownAd;
    private RewardedAdEventListener listener;

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        shownAd = this;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onAdShown);
        handler.post(listener::onAdDismissed);
    }

    /** For tests: the last shown ad reports a reward, as when the user watched it through. */
    public static void rewardShownAd() {
        shownAd.listener.onRewarded(new Reward() {
        });
    }
}
