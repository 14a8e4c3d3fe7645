// Stand-in for the AdinCube ad SDK's consent listener: it reaches no ad network.
package com.adincube.sdk;

public interface AdinCubeUserConsentEventListener {
    void onAccepted();

    void onDeclined();

    void onError(String message);
}
