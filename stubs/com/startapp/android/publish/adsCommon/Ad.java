// Stand-in for the StartApp ad SDK's ad: it reaches no ad network and shows nothing on screen.
package com.startapp.android.publish.adsCommon;

import android.util.Log;

public class Ad {

    public boolean show() {
        Log.d("StartApp", "show");
        return true;
    }
}
