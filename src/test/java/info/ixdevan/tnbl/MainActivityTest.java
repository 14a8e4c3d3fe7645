/*
 * Drives MainActivity under Robolectric and checks its pads, volume bar, labels button, menu and
 * ad provider rotation through visible effects: shown views, started intents, music stream volume,
 * sound pool shadow records and log lines. Each test builds a fresh activity. The provider tests
 * depend on the default SharedPreferences key "mAdProviderIndex" advancing once per launch.
 * assertProviderStarted clears ShadowLog after each check, so the next launch is judged alone.
 */
package info.ixdevan.tnbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Records the stream ids that the app stops, which Robolectric's own shadow does not. */
    @Implements(SoundPool.class)
    public static class StopShadow extends ShadowSoundPool {
        /**
         * Ids are appended in call order, so comparing the list checks both which streams were
         * stopped and how many times.
         */
        final List<Integer> stopped = new ArrayList<>();

        /**
         * Takes the place of SoundPool.stop in tests configured with this shadow; it only records
         * the id and does not call the base implementation.
         */
        @Implementation
        protected void stop(int streamId) {
            stopped.add(streamId);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        // setup() runs create, start, resume and visible, so views and the listeners wired in
        // onCreate are in place before a test clicks anything.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launcherOpensPadsUnderActionBar() throws Exception {
        // The launcher entry is taken from the manifest; asSubclass throws ClassCastException if
        // the launcher activity is not MainActivity or a subclass.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends MainActivity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
        MainActivity a = Robolectric.buildActivity(launcher, intent).setup().get();
        assertTrue(a.getSupportActionBar().isShowing());
        assertEquals("tnbl", a.getSupportActionBar().getTitle());
        // Each of the sixteen pads, found by the resource names dubstep1 to dubstep16, must be
        // shown, not merely present.
        for (int i = 1; i <= 16; i++) {
            int id = a.getResources().getIdentifier("dubstep" + i, "id", app.getPackageName());
            assertTrue(a.findViewById(id).isShown());
        }
    }

    @Test
    @Config(shadows = StopShadow.class)
    public void padPlaysItsOwnClipAndRestartsOnSecondTap() {
        MainActivity a = launch();
        // Shadow.extract returns the StopShadow attached to the activity's sp field, which exists
        // only because the Config above installs it.
        StopShadow sp = Shadow.extract(a.sp);
        a.findViewById(R.id.dubstep1).performClick();
        a.findViewById(R.id.dubstep16).performClick();
        // Pads 1 and 16 must play dub1 and dub16, and dub2 staying unplayed shows that each pad
        // maps to its own clip.
        assertTrue(sp.wasResourcePlayed(R.raw.dub1) && sp.wasResourcePlayed(R.raw.dub16));
        assertFalse(sp.wasResourcePlayed(R.raw.dub2));
        // First taps on two different pads start new streams without stopping the earlier one.
        assertEquals(0, sp.stopped.size());
        a.findViewById(R.id.dubstep1).performClick();
        // The second tap on pad 1 stops exactly one stream, the id held in mStreamId, then plays
        // dub1 again, giving two dub1 playbacks.
        assertEquals(List.of(a.mStreamId), sp.stopped);
        assertEquals(2, sp.getResourcePlaybacks(R.raw.dub1).size());
    }

    @Test
    public void seekBarFollowsAndSetsMusicVolume() {
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set before launch, so an initial progress of 4 shows the bar reads the
        // current music volume when created.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        MainActivity a = launch();
        SeekBar bar = a.findViewById(R.id.seekBar1);
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        assertEquals(4, bar.getProgress());
        // Moving the bar to 9 must write straight through to STREAM_MUSIC.
        bar.setProgress(9);
        assertEquals(9, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.STREAM_MUSIC, a.getVolumeControlStream());
    }

    @Test
    public void numbersButtonLabelsPadsInOrder() {
        MainActivity a = launch();
        // The labels button is taken as the last child of the seek bar's parent, so this test
        // depends on that layout order.
        ViewGroup root = (ViewGroup) a.findViewById(R.id.seekBar1).getParent();
        root.getChildAt(root.getChildCount() - 1).performClick();
        ViewGroup pads = (ViewGroup) a.findViewById(R.id.dubstep1).getParent();
        // The pads must be the first sixteen children of their parent, labelled 1 to 16 in child
        // order.
        for (int i = 0; i < 16; i++) {
            assertEquals(String.valueOf(i + 1), ((Button) pads.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void menuItemsStartTheirScreensAndStoreLink() {
        MainActivity a = launch();
        // A PopupMenu supplies a real Menu to inflate into without going through the action bar.
        Menu menu = new PopupMenu(a, a.findViewById(R.id.seekBar1)).getMenu();
        a.onCreateOptionsMenu(menu);
        // These are parallel arrays; a null target marks the item expected to open a web link by
        // ACTION_VIEW with an https URI instead of an app screen.
        int[] items = {R.id.numord, R.id.oNama, R.id.aio};
        String[] targets = {NumOrd.class.getName(), AboutUs.class.getName(), null};
        for (int n = 0; n < 3; n++) {
            a.onOptionsItemSelected(menu.findItem(items[n]));
            // getNextStartedActivity removes the intent from the queue, so each pass sees only the
            // intent its own item started.
            Intent started = shadowOf(a).getNextStartedActivity();
            if (targets[n] != null) {
                assertEquals(targets[n], app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals("https", started.getData().getScheme());
            }
        }
    }

    /**
     * provider indexes the tag arrays, and -1 expects no tag to log. For example, provider 1
     * requires the second tag's message and forbids the other two.
     */
    private void assertProviderStarted(int provider) {
        String[] tags = {"Leadbolt", "Startapp", "Omelet"};
        String[] shown = {"onModuleLoaded", "onReceiveAd", "onAdReady"};
        for (int k = 0; k < 3; k++) {
            boolean logged = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tags[k])) {
                // Only whole-message matches count; other lines under the same tag are ignored.
                logged |= item.msg.equals(shown[k]);
            }
            assertEquals(tags[k], k == provider, logged);
        }
        ShadowLog.clear();
    }

    @Test
    public void consentStartsOneProviderPerLaunchInTurn() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // With no index stored, launches start providers 0, 1 and 2 in turn. The stored index
        // after each launch is (n+1)%3: 1, 2, then 0.
        for (int n = 0; n < 3; n++) {
            launch();
            assertProviderStarted(n);
            assertEquals((n + 1) % 3, prefs.getInt("mAdProviderIndex", -1));
        }
    }

    @Test
    public void indexOutsideProvidersStartsNoneAndWraps() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit() writes synchronously, so the value is stored before the launch reads it.
        prefs.edit().putInt("mAdProviderIndex", 5).commit();
        launch();
        // An index of 5 lies past the three providers, so no provider may log, and the stored
        // index must then wrap to 0.
        assertProviderStarted(-1);
        assertEquals(0, prefs.getInt("mAdProviderIndex", -1));
    }
}
