/*
 * Opens the two secondary screens by their custom intent actions. For each, it checks that the
 * first content view shows the screen's own string and that exactly one onAdShown line is logged
 * under the interstitial tag. ShadowLog is cleared at the start of each pass so the count covers
 * only the screen just built.
 */
package info.ixdevan.tnbl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void numOrdAndAboutShowTheirLayoutAndTheInterstitialOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String[] actions = {"info.ixdevan.tnbl.NUM", "info.ixdevan.tnbl.ABOUT"};
        int[] texts = {R.string.numord_text, R.string.about_text};
        for (int n = 0; n < 2; n++) {
            ShadowLog.clear();
            Intent intent = new Intent(actions[n]);
            // Resolving the action through the package manager ties the test to the manifest's
            // intent filters rather than to class names.
            String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            Activity a = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            ViewGroup content = a.findViewById(android.R.id.content);
            // The first child of android.R.id.content is the layout root the activity set,
            // expected to be a TextView holding the string.
            assertEquals(app.getString(texts[n]), ((TextView) content.getChildAt(0)).getText().toString());
            int shown = 0;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adincube")) {
                shown += item.msg.equals("onAdShown") ? 1 : 0;
            }
            // Exactly one: no show and a repeated show both fail.
            assertEquals(1, shown);
        }
    }
}
