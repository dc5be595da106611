/*
 * Drives BatteryActivity with battery-changed intents to check the sticky state it shows on start
 * and how it follows later broadcasts. The battery helper builds each intent from level, status,
 * health, plug type, voltage in millivolts and temperature in tenths of a degree. After every
 * broadcast the main looper is idled so queued deliveries run before the assertions. The test ends
 * by destroying the activity and checking that one more broadcast leaves the screen unchanged.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BatteryActivityTest {

    @Test
    public void showsTheStickyBatteryStateAndFollowsLaterChanges() {
        // The sticky broadcast is sent before the activity exists, so its values must show right
        // after setup with no live broadcast.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(82, BatteryManager.BATTERY_STATUS_CHARGING,
                BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_PLUGGED_AC, 4150, 253));

        ActivityController<BatteryActivity> controller = Robolectric.buildActivity(BatteryActivity.class).setup();
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("82%", text(activity, R.id.batterypercentage_charging_screen));
        assertEquals("82%", text(activity, R.id.battery_lavel));
        assertEquals("Charging", text(activity, R.id.Battery_status));
        assertEquals("Li-ion", text(activity, R.id.battery_type));
        // A temperature of 253 tenths is expected as 25.3 followed by a degree sign.
        assertEquals("25.3\u00b0", text(activity, R.id.battery_temp));
        assertEquals("GOOD", text(activity, R.id.battery_he));
        // A voltage of 4150 millivolts is expected as 4.15 V, both here and in the screen's
        // voltage text.
        assertEquals("4.15 V", text(activity, R.id.battery_volt));
        assertEquals("4.15 V", text(activity, R.id.voltagetxt_screen));
        assertEquals("AC", text(activity, R.id.power_source));
        // Only the " mah" suffix of the capacity is checked, because the intent does not set its
        // number.
        assertTrue(text(activity, R.id.capacity_screen).endsWith(" mah"));

        activity.sendBroadcast(battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING,
                BatteryManager.BATTERY_HEALTH_UNKNOWN, 0, 3700, 301));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("15%", text(activity, R.id.battery_lavel));
        assertEquals("Discharging", text(activity, R.id.Battery_status));
        assertEquals("UNKNOWN", text(activity, R.id.battery_he));
        assertEquals("3.7 V", text(activity, R.id.battery_volt));
        assertEquals("30.1\u00b0", text(activity, R.id.battery_temp));
        // A plugged value of 0 matches no plug type and is expected to show as Battery.
        assertEquals("Battery", text(activity, R.id.power_source));

        activity.sendBroadcast(battery(100, BatteryManager.BATTERY_STATUS_FULL,
                BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_PLUGGED_USB, 4200, 450));
        shadowOf(Looper.getMainLooper()).idle();

        // For status FULL the expected label is Charging, shown together with the USB plug type.
        assertEquals("Charging", text(activity, R.id.Battery_status));
        assertEquals("OVERHEAT", text(activity, R.id.battery_he));
        assertEquals("USB", text(activity, R.id.power_source));

        // Once the screen is destroyed, its receiver no longer takes the broadcasts.
        controller.destroy();
        RuntimeEnvironment.getApplication().sendBroadcast(battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING,
                BatteryManager.BATTERY_HEALTH_GOOD, 0, 3800, 300));
        shadowOf(Looper.getMainLooper()).idle();

        // The level still reads 100% from the last broadcast before destroy, not the 40 sent
        // afterwards.
        assertEquals("100%", text(activity, R.id.battery_lavel));
    }

    /**
     * Technology is always set to Li-ion, which the first block expects in the battery type field.
     */
    private static Intent battery(int level, int status, int health, int plugged, int voltage, int temperature) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_HEALTH, health);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        intent.putExtra(BatteryManager.EXTRA_VOLTAGE, voltage);
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
        intent.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
