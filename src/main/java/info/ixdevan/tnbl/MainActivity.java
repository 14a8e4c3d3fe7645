/*
 * Runs a sixteen-pad sound board. onCreate ties a seek bar to the music stream volume, loads
 * sixteen raw clips into one SoundPool and then asks for ad consent. Each dubstepN handler
 * restarts its own clip and keeps the stream it last started in a matching field. Whatever the
 * consent answer, initAds loads ads from one of three providers. The provider is picked by an
 * index kept in default shared preferences and advanced on each call, so successive launches cycle
 * through them. The options menu opens other screens by intent, and onDestroy releases the pool.
 */
package info.ixdevan.tnbl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeUserConsentEventListener;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.omelet.sdk.AdListener;
import com.omelet.sdk.Ads;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Single pool that holds every clip. It is created in onCreate and released in onDestroy, and
     * the pad handlers rely on it already being set.
     */
    SoundPool sp;
    /**
     * Stream ID of the last play for each pad, in the same order as the sound IDs. Java int fields
     * start at 0, and the handlers read 0 as nothing to stop. SoundPool.play also returns 0 when
     * it fails to start a stream.
     */
    int mStreamId, mStreamId2, mStreamId3, mStreamId4, mStreamId5, mStreamId6, mStreamId7, mStreamId8, mStreamId9, mStreamId10, mStreamId11, mStreamId12, mStreamId13, mStreamId14, mStreamId15, mStreamId16 = 0;
    /**
     * Sound IDs returned by SoundPool.load for dub1 to dub16, one per pad.
     */
    int mSoundId, mSoundId2, mSoundId3, mSoundId4, mSoundId5, mSoundId6, mSoundId7, mSoundId8, mSoundId9, mSoundId10, mSoundId11, mSoundId12, mSoundId13, mSoundId14, mSoundId15, mSoundId16;
    /**
     * Set only in the StartApp branch of initAds, so it stays null on launches that use another
     * provider.
     */
    private StartAppAd startAppAd;
    /**
     * Holds the Leadbolt listener built in the first branch of initAds.
     */
    private AppModuleListener leadboltListener;
    private SeekBar volumeSeekbar = null;
    private AudioManager audioManager = null;

    /**
     * Sets the AdinCube key, then asks for consent. Accepted, declined and error all call initAds,
     * so ads load whatever the answer. The listener is registered before ask() so that it is
     * present when the answer arrives.
     */
    private void userConsent(){
        AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY");
        AdinCubeUserConsentEventListener listener = new AdinCubeUserConsentEventListener() {
            @Override
            public void onAccepted() {
                initAds();
            }

            @Override
            public void onDeclined() {
                initAds();
            }

            @Override
            public void onError(String message) {
                initAds();
            }
        };
        AdinCube.UserConsent.setEventListener(listener);

        AdinCube.UserConsent.ask(this);
    }

    // Rotates through the ad providers, one per launch
    private void initAds(){
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Provider index for this call. It is 0 when the key has never been stored.
        int s = settings.getInt("mAdProviderIndex",0);

        Log.d("AdIndex", "Index: " + s);

        // Only 0, 1 and 2 have branches. Any other stored value loads no ads but is still advanced
        // below.
        switch(s) {
            case 0:
                // Once the inapp placement is cached, onModuleCached checks that it is ready and
                // calls loadModule to display it. The remaining callbacks only log.
                leadboltListener = new AppModuleListener() {
                    @Override
                    public void onModuleCached(final String placement) {
                        Log.d("Leadbolt", "onModuleCached");
                        if (AppTracker.isAdReady("inapp")) {
                            Log.d("Leadbolt", "isAdReady");
                            AppTracker.loadModule(getApplicationContext(), "inapp");
                        }
                    }

                    @Override
                    public void onModuleLoaded(String placement) {
                        Log.d("Leadbolt", "onModuleLoaded");
                    }

                    @Override
                    public void onModuleFailed(String placement, String error, boolean cached) {
                        Log.d("Leadbolt", "onModuleFailed");
                    }

                    @Override
                    public void onModuleClosed(String placement) {
                        Log.d("Leadbolt", "onModuleClosed");
                    }

                    @Override
                    public void onModuleClicked(String placement) {
                        Log.d("Leadbolt", "onModuleClicked");
                    }

                    @Override
                    public void onMediaFinished(boolean viewed) {
                        Log.d("Leadbolt", "onMediaFinished");
                    }
                };
                // The listener and session with auto caching are set up only when no inapp ad is
                // ready yet. The cache request below runs in both cases.
                if(!AppTracker.isAdReady("inapp")) {
                    AppTracker.setModuleListener(leadboltListener);
                    AppTracker.startSession(getApplicationContext(), "YOUR_LEADBOLT_API_KEY", AppTracker.ENABLE_AUTO_CACHE);
                }
                AppTracker.loadModuleToCache(getApplicationContext(), "inapp");
                break;
            case 1:
                // The SDK is initialized with the app ID before the StartAppAd is built. The
                // loaded ad is shown as soon as onReceiveAd fires, and a failure is only logged.
                StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID",false);
                StartAppAd.disableSplash();
                startAppAd = new StartAppAd(this);
                startAppAd.loadAd(new AdEventListener() {

                    @Override
                    public void onReceiveAd(Ad ad) {
                        Log.d("Startapp", "onReceiveAd");
                        ad.show();
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        Log.d("Startapp", "onFailedToReceiveAd");
                    }
                });
                break;
            case 2:
                // Every Omelet callback only logs. requestAd then asks for an ad using the
                // application context.
                Ads.setAdListener(new AdListener() {
                    @Override
                    public void onAdReady() {
                        Log.d("Omelet", "onAdReady");
                    }

                    @Override
                    public void onAdError() {
                        Log.d("Omelet", "onAdError");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("Omelet", "onAdClose");
                    }

                    @Override
                    public void onNoAd() {
                        Log.d("Omelet", "onNoAd");
                    }

                    @Override
                    public void onBannerClick() {
                        Log.d("Omelet", "onBannerClick");
                    }
                });
                Ads.requestAd(getApplicationContext());
                break;
        }
        // Advance modulo 3 and save, so the next call takes the next provider. A stored 2 runs the
        // Omelet branch and saves 0. A stored 5 runs no branch and saves 6 % 3 = 0.
        s++;
        s %=3;
        settings.edit().putInt("mAdProviderIndex", s).apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hardware volume keys then change the music stream, which is the same stream the seek bar
        // and the SoundPool use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The seek bar is wired first, and userConsent runs only after every clip load has been
        // requested.
        initControls();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            int versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        prefs.getInt("lastVersion", -1);

        // At most 5 streams play at once across all sixteen pads, on the music stream. The last
        // argument is the sample-rate quality, 0.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        // Each load uses priority 1 and returns the sound ID that the matching dubstepN handler
        // plays.
        mSoundId = sp.load(this, R.raw.dub1, 1);
        mSoundId2 = sp.load(this, R.raw.dub2, 1);
        mSoundId3 = sp.load(this, R.raw.dub3, 1);
        mSoundId4 = sp.load(this, R.raw.dub4, 1);
        mSoundId5 = sp.load(this, R.raw.dub5, 1);
        mSoundId6 = sp.load(this, R.raw.dub6, 1);
        mSoundId7 = sp.load(this, R.raw.dub7, 1);
        mSoundId8 = sp.load(this, R.raw.dub8, 1);
        mSoundId9 = sp.load(this, R.raw.dub9, 1);
        mSoundId10 = sp.load(this, R.raw.dub10, 1);
        mSoundId11 = sp.load(this, R.raw.dub11, 1);
        mSoundId12 = sp.load(this, R.raw.dub12, 1);
        mSoundId13 = sp.load(this, R.raw.dub13, 1);
        mSoundId14 = sp.load(this, R.raw.dub14, 1);
        mSoundId15 = sp.load(this, R.raw.dub15, 1);
        mSoundId16 = sp.load(this, R.raw.dub16, 1);


        userConsent();
    }

    @Override
    public void onDestroy() {
        // Frees the sixteen loaded clips, so a recreated activity does not leave the old pool behind.
        sp.release();
        super.onDestroy();
    }

    /**
     * Ties the seek bar to the music stream: its range runs from 0 to the stream's maximum, and it
     * starts at the current level. Any exception, such as a missing seek bar view, is printed and
     * leaves the bar unwired rather than ending onCreate.
     */
    private void initControls() {
        try {
            volumeSeekbar = findViewById(R.id.seekBar1);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            // setProgress above runs before this listener is attached, so the initial position
            // does not write the volume back.
            volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Every change, whether from the user or from code, sets the stream volume to
                    // the bar position. Flags 0 means the system volume panel is not shown.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops this pad's previous stream, then plays its clip once. The play uses full volume on
     * both sides, priority 1, no loop and normal rate, and stores the new stream ID. Quick
     * repeated presses therefore restart the clip rather than layering copies. dubstep2 to
     * dubstep16 repeat this with their own pair of fields.
     */
    public void dubstep1(View view) {
        // 0 means nothing was started yet or the last play failed, so there is nothing to stop.
        if (mStreamId != 0) {
            sp.stop(mStreamId);
        }
        mStreamId = sp.play(mSoundId, 1, 1, 1, 0, 1);
    }


    public void dubstep2(View view) {
        if (mStreamId2 != 0) {
            sp.stop(mStreamId2);
        }
        mStreamId2 = sp.play(mSoundId2, 1, 1, 1, 0, 1);
    }


    public void dubstep3(View view) {
        if (mStreamId3 != 0) {
            sp.stop(mStreamId3);
        }
        mStreamId3 = sp.play(mSoundId3, 1, 1, 1, 0, 1);
    }


    public void dubstep4(View view) {
        if (mStreamId4 != 0) {
            sp.stop(mStreamId4);
        }
        mStreamId4 = sp.play(mSoundId4, 1, 1, 1, 0, 1);
    }


    public void dubstep5(View view) {
        if (mStreamId5 != 0) {
            sp.stop(mStreamId5);
        }
        mStreamId5 = sp.play(mSoundId5, 1, 1, 1, 0, 1);
    }


    public void dubstep6(View view) {
        if (mStreamId6 != 0) {
            sp.stop(mStreamId6);
        }
        mStreamId6 = sp.play(mSoundId6, 1, 1, 1, 0, 1);
    }


    public void dubstep7(View view) {
        if (mStreamId7 != 0) {
            sp.stop(mStreamId7);
        }
        mStreamId7 = sp.play(mSoundId7, 1, 1, 1, 0, 1);
    }


    public void dubstep8(View view) {
        if (mStreamId8 != 0) {
            sp.stop(mStreamId8);
        }
        mStreamId8 = sp.play(mSoundId8, 1, 1, 1, 0, 1);
    }


    /**
     * Like the other pads, this one stops only its own stream. Other pads keep playing up to the
     * pool's limit of 5 streams.
     */
    public void dubstep9(View view) {
        if (mStreamId9 != 0) {
            sp.stop(mStreamId9);
        }
        mStreamId9 = sp.play(mSoundId9, 1, 1, 1, 0, 1);
    }


    public void dubstep10(View view) {
        if (mStreamId10 != 0) {
            sp.stop(mStreamId10);
        }
        mStreamId10 = sp.play(mSoundId10, 1, 1, 1, 0, 1);
    }


    public void dubstep11(View view) {
        if (mStreamId11 != 0) {
            sp.stop(mStreamId11);
        }
        mStreamId11 = sp.play(mSoundId11, 1, 1, 1, 0, 1);
    }


    public void dubstep12(View view) {
        if (mStreamId12 != 0) {
            sp.stop(mStreamId12);
        }
        mStreamId12 = sp.play(mSoundId12, 1, 1, 1, 0, 1);
    }


    public void dubstep13(View view) {
        if (mStreamId13 != 0) {
            sp.stop(mStreamId13);
        }
        mStreamId13 = sp.play(mSoundId13, 1, 1, 1, 0, 1);
    }


    public void dubstep14(View view) {
        if (mStreamId14 != 0) {
            sp.stop(mStreamId14);
        }
        mStreamId14 = sp.play(mSoundId14, 1, 1, 1, 0, 1);
    }


    public void dubstep15(View view) {
        if (mStreamId15 != 0) {
            sp.stop(mStreamId15);
        }
        mStreamId15 = sp.play(mSoundId15, 1, 1, 1, 0, 1);
    }


    /**
     * Last pad, pairing mStreamId16 with mSoundId16.
     */
    public void dubstep16(View view) {
        if (mStreamId16 != 0) {
            sp.stop(mStreamId16);
        }
        mStreamId16 = sp.play(mSoundId16, 1, 1, 1, 0, 1);
    }

    /**
     * Relabels the sixteen pad buttons 1 to 16 in ID order. x comes from nextInt(8) + 1, so it
     * lies between 1 and 8, and it is only written to standard error.
     */
    public void numbers(View view) {
        Random r = new Random();
        int x = r.nextInt(9 - 1) + 1;
        System.err.println("x=" + x);
        Button b1 = findViewById(R.id.dubstep1);
        Button b2 = findViewById(R.id.dubstep2);
        Button b3 = findViewById(R.id.dubstep3);
        Button b4 = findViewById(R.id.dubstep4);
        Button b5 = findViewById(R.id.dubstep5);
        Button b6 = findViewById(R.id.dubstep6);
        Button b7 = findViewById(R.id.dubstep7);
        Button b8 = findViewById(R.id.dubstep8);
        Button b9 = findViewById(R.id.dubstep9);
        Button b10 = findViewById(R.id.dubstep10);
        Button b11 = findViewById(R.id.dubstep11);
        Button b12 = findViewById(R.id.dubstep12);
        Button b13 = findViewById(R.id.dubstep13);
        Button b14 = findViewById(R.id.dubstep14);
        Button b15 = findViewById(R.id.dubstep15);
        Button b16 = findViewById(R.id.dubstep16);
        b1.setText("1");
        b2.setText("2");
        b3.setText("3");
        b4.setText("4");
        b5.setText("5");
        b6.setText("6");
        b7.setText("7");
        b8.setText("8");
        b9.setText("9");
        b10.setText("10");
        b11.setText("11");
        b12.setText("12");
        b13.setText("13");
        b14.setText("14");
        b15.setText("15");
        b16.setText("16");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Fills the menu from cool_menu. Returning true lets the menu be displayed.
        getMenuInflater().inflate(R.menu.cool_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.numord:
                intent = new Intent("info.ixdevan.tnbl.NUM");
                startActivity(intent);
                break;
            case R.id.oNama:
                intent = new Intent("info.ixdevan.tnbl.ABOUT");
                startActivity(intent);
                break;
            case R.id.aio:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=info.ixdevan.aio"));
                startActivity(intent);
                break;
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
