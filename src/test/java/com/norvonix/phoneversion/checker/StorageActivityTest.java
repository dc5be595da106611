/*
 * Checks StorageActivity's internal and card storage figures and its two tabs. StatFs results are
 * registered through ShadowStatFs for the data directory, and in one test also for the second
 * external files directory, which a ContextImpl shadow adds as a card. The tests expect sizes as
 * two-decimal GB text, used space as total minus free, and progress as a whole percentage. Tapping
 * a tab should show its panel and turn its title blue while the other title turns grey.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageActivityTest {

    // 4096-byte blocks: 64 GB with 16 GB free.
    private static void registerInternal() {
        // The arguments are block count, free blocks and available blocks. 16777216 × 4096 bytes
        // is 64 GiB total, and 4194304 × 4096 is 16 GiB both free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 4194304, 4194304);
    }

    /** A device with a removable card: the app's second external files directory lies on it. */
    @Implements(className = "android.app.ContextImpl")
    public static class ShadowContextWithCard extends ShadowContextImpl {
        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            return new File[]{getExternalFilesDir(type), ShadowEnvironment.addExternalDir("sdcard1")};
        }
    }

    @Test
    @Config(shadows = ShadowContextWithCard.class)
    public void showsInternalAndCardSizesAndTabsSwitchPanels() {
        registerInternal();
        // Takes the card directory from the shadowed context, so the stats are registered on the
        // path the shadow returns.
        File card = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[1];
        // 8 GB with 1.5 GB free.
        ShadowStatFs.registerStats(card, 2097152, 393216, 393216);

        Activity activity = Robolectric.buildActivity(StorageActivity.class).setup().get();

        assertEquals("64.00 GB", text(activity, R.id.internalstoragetxt));
        assertEquals("16.00 GB", text(activity, R.id.available_interenl_txt));
        assertEquals("48.00 GB", text(activity, R.id.use_internal_txt));
        assertEquals(75f, ((CircularProgressBar) activity.findViewById(R.id.Interenalstorage)).getProgress(), 0.001f);
        assertEquals("8.00 GB", text(activity, R.id.extranel_tottal_storagetxt));
        assertEquals("1.50 GB", text(activity, R.id.extranal_free));
        assertEquals("6.50 GB", text(activity, R.id.use_extranal_txt));
        // 6.5 of 8 GB is 81.25% used, and the bar is expected to show the whole number 81.
        // Internal is 48 of 64, exactly 75.
        assertEquals(81f, ((CircularProgressBar) activity.findViewById(R.id.Extranelstorage)).getProgress(), 0.001f);
        assertInternalShown(activity, true);

        // Tapping the card tab hides the internal panel and swaps the title colours. Tapping the
        // internal tab restores them.
        activity.findViewById(R.id.extranal_storage).performClick();
        assertInternalShown(activity, false);
        activity.findViewById(R.id.internal_storage).performClick();
        assertInternalShown(activity, true);
    }

    @Test
    public void withoutACardTheInternalTabIsMarked() {
        registerInternal();

        Activity activity = Robolectric.buildActivity(StorageActivity.class).setup().get();

        assertEquals("48.00 GB", text(activity, R.id.use_internal_txt));
        // Without the card shadow, the card's free field is expected to show the --- placeholder.
        assertEquals("---", text(activity, R.id.extranal_free));
        assertInternalShown(activity, true);
    }

    /**
     * internal true expects the internal panel visible with a blue title and the card panel gone
     * with a grey title. false expects the reverse.
     */
    private static void assertInternalShown(Activity activity, boolean internal) {
        int blue = ContextCompat.getColor(activity, R.color.blue);
        int grey = ContextCompat.getColor(activity, R.color.greytxt);
        assertEquals(internal ? View.VISIBLE : View.GONE, activity.findViewById(R.id.internal_storage_layout).getVisibility());
        assertEquals(internal ? View.GONE : View.VISIBLE, activity.findViewById(R.id.extranal_layout).getVisibility());
        assertEquals(internal ? blue : grey, ((TextView) activity.findViewById(R.id.internal_txt)).getCurrentTextColor());
        assertEquals(internal ? grey : blue, ((TextView) activity.findViewById(R.id.exteranal_txt)).getCurrentTextColor());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
