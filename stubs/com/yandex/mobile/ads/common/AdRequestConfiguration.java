// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: a full-screen ad's request.
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {

    public static final class Builder {
        public Builder(String adUnitId) {
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration();
        }
    }
}
