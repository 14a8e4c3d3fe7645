// Stand-in for the AdinCube ad SDK: it reaches no ad network. Consent has no dialog here and is
// declined at once; the interstitial is one ad, cached on init and shown once.
package com.adincube.sdk;

import android.app.Activity;

public class AdinCube {

    public static void setAppKey(String key) {
    }

    public static class UserConsent {

        private static AdinCubeUserConsentEventListener listener;

        public static void setEventListener(AdinCubeUserConsentEventListener l) {
            listener = l;
        }

        public static void ask(Activity activity) {
            listener.onDeclined();
        }
    }

    public static class Interstitial {

        private static AdinCubeInterstitialEventListener listener;
        private static boolean cached;

        public static void setEventListener(AdinCubeInterstitialEventListener l) {
            listener = l;
        }

        public static void init(Activity activity) {
            cached = true;
            listener.onAdCached();
        }

        public static boolean isReady(Activity activity) {
            return cached;
        }

        public static void show(Activity activity) {
            if (cached) {
                cached = false;
                listener.onAdShown();
            }
        }
    }
}
