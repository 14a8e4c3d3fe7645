// Stand-in for the StartApp ad SDK's ad: it reaches no ad network and shows nothing on screen.
package com.startapp.android.publish.adsCommon;

public class Ad {

    public void show() {
    }
}
