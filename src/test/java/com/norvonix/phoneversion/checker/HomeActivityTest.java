/*
 * Checks that each tile on HomeActivity starts its screen, that every started screen sets up from
 * that intent without finishing at once, and that the back control finishes the home screen. It
 * also expects the ad layout to be hidden after setup.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void tilesOpenTheirScreensAndBackCloses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.ad_layout).getVisibility());

        // tiles and screens are parallel arrays: clicking tiles[i] must start screens[i].
        int[] tiles = {R.id.checkversion_btn, R.id.phonedetail_btn, R.id.voltcheck_btn,
                R.id.feature_btn, R.id.check_root_btn, R.id.check_otg_btn};
        Class<?>[] screens = {PhoneVersionActivity.class, PhoneDetailActivity.class, VoltECheckerActivity.class,
                AvailableFeatureActivity.class, RootCheckActivity.class, OTGSupportActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each click is checked
            // against its own intent only.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity((Class<? extends Activity>) screens[i], started).setup();
            assertTrue(screens[i].getSimpleName(), !screen.get().isFinishing());
        }

        home.findViewById(R.id.back_main).performClick();
        assertTrue(home.isFinishing());
    }
}
