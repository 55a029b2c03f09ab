// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: a banner's ad request.
package com.yandex.mobile.ads.common;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
