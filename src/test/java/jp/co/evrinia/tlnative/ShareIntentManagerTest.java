/*
 * Checks the send intent that ShareIntentManager.showShareIntent builds: its action, MIME type,
 * joined text and image content URI. Each case goes through share. It installs a fresh Robolectric
 * activity as UnityPlayer.currentActivity, calls the manager, and unwraps the inner intent from
 * the started intent's EXTRA_INTENT.
 */
package jp.co.evrinia.tlnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareIntentManagerTest {
    private static Intent share(String title, String description, String localImagePath) {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareIntentManager.showShareIntent(title, description, localImagePath);
        return shadowOf(UnityPlayer.currentActivity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sharesTextAndImage() {
        Intent intent = share("A", "B", "/tmp/shot.jpg");
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // A .jpg path gives image/jpeg. With no image the type falls back to text/plain, as the
        // next test checks.
        assertEquals("image/jpeg", intent.getType());
        // Title and description are joined by a single newline.
        assertEquals("A\nB", intent.getStringExtra(Intent.EXTRA_TEXT));
        // The absolute path is appended after the provider authority and a root segment, so
        // /tmp/shot.jpg ends as .../root/tmp/shot.jpg.
        assertEquals("content://jp.co.evrinia.countrun.social_request_provider/root/tmp/shot.jpg",
                intent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void joinsOnlyThePartsGiven() {
        // Empty and null both count as missing, so no stray newline appears and only the given
        // part remains.
        assertEquals("B", share("", "B", null).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("A", share("A", null, "").getStringExtra(Intent.EXTRA_TEXT));
        // With nothing given, neither extra is set at all, not even as an empty value.
        Intent none = share(null, "", null);
        assertEquals("text/plain", none.getType());
        assertFalse(none.hasExtra(Intent.EXTRA_TEXT));
        assertFalse(none.hasExtra(Intent.EXTRA_STREAM));
    }
}
