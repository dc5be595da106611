/*
 * Checks that each of the six tiles on PhoneDetailActivity starts its detail screen and that the
 * back control finishes the activity; the Network tile is expected to open SensorActivity.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneDetailActivityTest {

    @Test
    public void tilesOpenTheDetailScreensAndBackCloses() {
        PhoneDetailActivity activity = Robolectric.buildActivity(PhoneDetailActivity.class).setup().get();
        // tiles and screens are parallel arrays. Each click's intent is removed from the queue
        // before the next click.
        int[] tiles = {R.id.device_info, R.id.Processor, R.id.Battery, R.id.Storage, R.id.Camera, R.id.Network};
        Class<?>[] screens = {DeviceInfoActivity.class, ProcessorActivity.class, BatteryActivity.class,
                StorageActivity.class, CameraActivity.class, SensorActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.back_phone_detail).performClick();
        assertTrue(activity.isFinishing());
    }
}
