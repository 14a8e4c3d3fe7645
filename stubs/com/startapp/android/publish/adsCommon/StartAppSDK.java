// Stand-in for the StartApp ad SDK's entry point: it reaches no ad network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String id, boolean returnAds) {
    }
}
