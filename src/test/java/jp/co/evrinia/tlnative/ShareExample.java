/*
 * Runs the share flow once under Robolectric with the title, description and image taken from JVM
 * system properties, then prints the resulting send intent and its extras for inspection instead
 * of asserting anything.
 */
package jp.co.evrinia.tlnative;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does Unity's part with the properties title, description and image; see README. */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {
    @Test
    public void share() {
        // The started activity is later read back from this same activity's shadow, so it must be
        // set before the share call.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // A property not given with -D reads as null, which the share code treats as a missing
        // part.
        ShareIntentManager.showShareIntent(System.getProperty("title"), System.getProperty("description"),
                System.getProperty("image"));
        // The send intent sits inside the started intent under EXTRA_INTENT. If nothing was
        // started, getNextStartedActivity returns null and this line throws.
        Intent intent = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println(intent + " " + intent.getExtras());
    }
}
