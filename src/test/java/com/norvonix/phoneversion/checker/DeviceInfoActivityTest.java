/*
 * Sets Build fields, the secure Android id and a screen configuration, then checks that
 * DeviceInfoActivity shows each value in its own field, including the pixel size worked out from
 * the configuration.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    /**
     * The qualifiers give a 400 by 700 dp screen at xhdpi, which has 2 pixels per dp. That is 800
     * by 1400 pixels, expected height first as "1400 * 800 Pixels".
     */
    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void showsTheDevicesBuildValuesIdAndPixels() {
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setBrand("AcmeBrand");
        ShadowBuild.setModel("Rocket 3");
        ShadowBuild.setHardware("acmechip");
        // Build fields without a ShadowBuild setter are written directly into their static fields
        // by reflection.
        ReflectionHelpers.setStaticField(Build.class, "BOARD", "acmeboard");
        ReflectionHelpers.setStaticField(Build.class, "BOOTLOADER", "boot-1.2");
        ReflectionHelpers.setStaticField(Build.class, "USER", "builder");
        ReflectionHelpers.setStaticField(Build.class, "HOST", "buildhost");
        // The Android id is put into secure settings before setup and is expected back unchanged
        // in the android_id field.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");

        Activity activity = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();

        // The same model value is expected in two fields, model and model_name.
        assertEquals("Rocket 3", text(activity, R.id.model));
        assertEquals("Acme", text(activity, R.id.manufacture));
        assertEquals("AcmeBrand", text(activity, R.id.brand_name));
        assertEquals("Rocket 3", text(activity, R.id.model_name));
        assertEquals("acmeboard", text(activity, R.id.board));
        assertEquals("acmechip", text(activity, R.id.hardware));
        assertEquals("a1b2c3d4e5f60718", text(activity, R.id.android_id));
        assertEquals("1400 * 800 Pixels", text(activity, R.id.screen_resolution));
        assertEquals("boot-1.2", text(activity, R.id.boot_loader));
        assertEquals("builder", text(activity, R.id.User));
        assertEquals("buildhost", text(activity, R.id.host));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
