/*
 * Shows the about layout and at most one AdinCube interstitial for each instance of the screen.
 * onCreate registers a listener whose onAdCached callback shows the ad once it is ready, then
 * calls init(). onDestroy clears that listener. The other callbacks only log.
 */
package info.ixdevan.tnbl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeInterstitialEventListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class AboutUs extends AppCompatActivity{
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        // Per-instance flag. compareAndSet turns it from false to true only once, so a later
        // onAdCached for this activity finds it true and shows nothing.
        final AtomicBoolean wasShown = new AtomicBoolean(false);
        // Registered before init() is called, so the listener is already in place for callbacks
        // that follow it.
        AdinCube.Interstitial.setEventListener(new AdinCubeInterstitialEventListener() {
            @Override
            public void onAdCached() {
                Log.d("Adincube", "onAdCached");
                // A cached ad is shown only when the SDK also reports it ready for this activity.
                if (AdinCube.Interstitial.isReady(AboutUs.this)) {
                    if (wasShown.compareAndSet(false, true)) {
                        // We don't want to show it twice.
                        AdinCube.Interstitial.show(AboutUs.this);
                    }
                }
            }

            @Override
            public void onAdShown() {
                Log.d("Adincube", "onAdShown");
            }

            @Override
            public void onError(String message) {
                Log.d("Adincube", "onError: " + message);
            }

            @Override
            public void onAdClicked() {
                Log.d("Adincube", "onAdClicked");
            }

            @Override
            public void onAdHidden() {
                Log.d("Adincube", "onAdHidden");
            }
        });
        AdinCube.Interstitial.init(this);

    }

    @Override
    protected void onDestroy() {
        // The listener is static, so it is dropped here to let go of this activity.
        AdinCube.Interstitial.setEventListener(null);
        super.onDestroy();
    }
}
