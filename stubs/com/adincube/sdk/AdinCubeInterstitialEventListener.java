// Stand-in for the AdinCube ad SDK's interstitial listener: it reaches no ad network.
package com.adincube.sdk;

public interface AdinCubeInterstitialEventListener {
    void onAdCached();

    void onAdShown();

    void onError(String message);

    void onAdClicked();

    void onAdHidden();
}
