// Stand-in for the Omelet ad SDK: it reaches no ad network, and every request is ready at once.
package com.omelet.sdk;

import android.content.Context;

public class Ads {

    private static AdListener listener;

    public static void setAdListener(AdListener l) {
        listener = l;
    }

    public static void requestAd(Context context) {
        listener.onAdReady();
    }
}
