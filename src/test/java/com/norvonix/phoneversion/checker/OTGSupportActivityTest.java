/*
 * Checks the OTGSupportActivity result for each combination of USB features, and its delayed
 * reveal. resultWith declares the host and accessory features, builds the activity, advances the
 * main looper's clock in two steps and returns the result text. Either feature alone is expected
 * to give SUPPORTED.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OTGSupportActivityTest {

    @Test
    public void supportedWithUsbHostOrAccessory() {
        assertEquals("SUPPORTED", resultWith(true, false));
        assertEquals("SUPPORTED", resultWith(false, true));
    }

    @Test
    public void notSupportedWithNeither() {
        assertEquals("NOT SUPPORTED", resultWith(false, false));
    }

    private static String resultWith(boolean host, boolean accessory) {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_USB_HOST, host);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_USB_ACCESSORY, accessory);
        Activity activity = Robolectric.buildActivity(OTGSupportActivity.class).setup().get();

        // At 2900 ms the info panel is still hidden. By 3000 ms the search icon is gone and the
        // panel is shown, so the reveal falls after 2900 ms and no later than 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.GONE, activity.findViewById(R.id.info_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, activity.findViewById(R.id.search_icon).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_layout).getVisibility());
        // The text is read only after the reveal, so it is what the screen shows.
        return ((TextView) activity.findViewById(R.id.otgsupport)).getText().toString();
    }
}
