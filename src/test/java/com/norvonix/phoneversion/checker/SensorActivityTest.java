/*
 * Checks that SensorActivity labels each of twelve sensor rows from the matching PackageManager
 * system feature. The test marks every even-indexed feature present and every odd one absent
 * through the shadow package manager, then expects Available or Not Available row by row.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SensorActivityTest {

    @Test
    public void eachSensorRowFollowsItsDeclaredFeature() {
        // features and rows are parallel arrays, with index i of one pairing with index i of the
        // other. Both must keep the same order and length.
        String[] features = {PackageManager.FEATURE_SENSOR_ACCELEROMETER, PackageManager.FEATURE_SENSOR_AMBIENT_TEMPERATURE,
                PackageManager.FEATURE_SENSOR_BAROMETER, PackageManager.FEATURE_SENSOR_COMPASS,
                PackageManager.FEATURE_SENSOR_GYROSCOPE, PackageManager.FEATURE_SENSOR_HEART_RATE,
                PackageManager.FEATURE_SENSOR_HEART_RATE_ECG, PackageManager.FEATURE_SENSOR_LIGHT,
                PackageManager.FEATURE_SENSOR_PROXIMITY, PackageManager.FEATURE_SENSOR_RELATIVE_HUMIDITY,
                PackageManager.FEATURE_SENSOR_STEP_COUNTER, PackageManager.FEATURE_SENSOR_STEP_DETECTOR};
        int[] rows = {R.id.ACCELEROMETER_check, R.id.TEMPERATURE_check, R.id.BAROMETER_check, R.id.COMPASS_check,
                R.id.GYROSCOPE_check, R.id.HEART_RATE_check, R.id.HEART_RATE_ECG_check, R.id.LIGHT_check,
                R.id.PROXIMITY_check, R.id.RELATIVE_HUMIDITY_check, R.id.STEP_COUNTER_check, R.id.STEP_DETECTOR_check};
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (int i = 0; i < features.length; i++) {
            // Alternating values catch a row that reads a neighbour's feature. For example,
            // accelerometer (0) is present and ambient temperature (1) is absent.
            packageManager.setSystemFeature(features[i], i % 2 == 0);
        }

        // Features are declared before setup(), since the rows are read straight after the
        // activity is created.
        Activity activity = Robolectric.buildActivity(SensorActivity.class).setup().get();

        for (int i = 0; i < rows.length; i++) {
            // The feature name is the failure message, naming the sensor row that disagreed.
            assertEquals(features[i], i % 2 == 0 ? "Available" : "Not Available",
                    ((TextView) activity.findViewById(rows[i])).getText().toString());
        }
    }
}
