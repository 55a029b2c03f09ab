// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: showing displays
// nothing and reports shown, then dismissed, on the main looper.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onAdShown);
        handler.post(listener::onAdDismissed);
    }
}
