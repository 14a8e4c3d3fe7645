// Stand-in for the Omelet ad SDK's listener: it reaches no ad network.
package com.omelet.sdk;

public interface AdListener {
    void onAdReady();

    void onAdError();

    void onAdClose();

    void onNoAd();

    void onBannerClick();
}
