/*
 * Checks that AvailableFeatureActivity labels each feature row by the system feature it is bound
 * to. The test declares the features alternately present and absent, then builds the activity. It
 * expects "Available" at even positions and "Not Available" at odd ones, so a row wired to a
 * neighbouring feature fails.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AvailableFeatureActivityTest {

    @Test
    public void eachFeatureRowFollowsItsDeclaredFeature() {
        // features and rows are parallel arrays of 35 entries each: features[i] must be the
        // feature shown in rows[i]. Adding or reordering a row means changing both arrays the same
        // way.
        String[] features = {PackageManager.FEATURE_WIFI, PackageManager.FEATURE_WIFI_DIRECT,
                PackageManager.FEATURE_BLUETOOTH, PackageManager.FEATURE_BLUETOOTH_LE, PackageManager.FEATURE_LOCATION_GPS,
                PackageManager.FEATURE_CAMERA_FLASH, PackageManager.FEATURE_CAMERA_FRONT, PackageManager.FEATURE_MICROPHONE,
                PackageManager.FEATURE_NFC, PackageManager.FEATURE_USB_HOST, PackageManager.FEATURE_USB_ACCESSORY,
                PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, PackageManager.FEATURE_AUDIO_LOW_LATENCY,
                PackageManager.FEATURE_AUDIO_OUTPUT, PackageManager.FEATURE_AUDIO_PRO, PackageManager.FEATURE_CONSUMER_IR,
                PackageManager.FEATURE_GAMEPAD, PackageManager.FEATURE_HIFI_SENSORS, PackageManager.FEATURE_PRINTING,
                PackageManager.FEATURE_TELEPHONY_CDMA, PackageManager.FEATURE_TELEPHONY_GSM, PackageManager.FEATURE_FINGERPRINT,
                PackageManager.FEATURE_APP_WIDGETS, PackageManager.FEATURE_SIP, PackageManager.FEATURE_SIP_VOIP,
                PackageManager.FEATURE_BACKUP, PackageManager.FEATURE_CAMERA_AUTOFOCUS, PackageManager.FEATURE_DEVICE_ADMIN,
                PackageManager.FEATURE_EMBEDDED, PackageManager.FEATURE_ETHERNET, PackageManager.FEATURE_FAKETOUCH,
                PackageManager.FEATURE_LIVE_TV, PackageManager.FEATURE_VR_MODE, PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE,
                PackageManager.FEATURE_VERIFIED_BOOT};
        int[] rows = {R.id.wifi_check, R.id.WIFI_Direct_check, R.id.Bluetooth_check, R.id.Bluetooth_LE_check,
                R.id.GPS_check, R.id.Camera_Flash, R.id.Camera_Front_check, R.id.Microphone_check, R.id.NFC_check,
                R.id.USB_Host_check, R.id.USB_Accessory_check, R.id.Multitouch_check, R.id.Audio_law_latency_check,
                R.id.Audio_Output_check, R.id.Professional_Audio_check, R.id.Consumer_IR_check, R.id.Gamepad_Support_check,
                R.id.HIFI_Sensors_check, R.id.Printing_check, R.id.CDMA_check, R.id.GSM_check, R.id.Fingerprint_check,
                R.id.App_Widgets_check, R.id.SIP_check, R.id.SIP_based_VOIP_check, R.id.Auto_Backup_check,
                R.id.Camera_Autofocus_check, R.id.Device_Admin_check, R.id.Embedded_check, R.id.Ethernet_check,
                R.id.Faketouch_check, R.id.Live_TV_check, R.id.Vr_Mode_check, R.id.Vr_hi_Mode_check, R.id.Verified_Boot_check};
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (int i = 0; i < features.length; i++) {
            // Alternating the values makes neighbouring rows differ. For example, Wi-Fi at index 0
            // is present and Wi-Fi Direct at index 1 is absent, so swapping their bindings would
            // flip both expected labels.
            packageManager.setSystemFeature(features[i], i % 2 == 0);
        }

        // The features are declared before the activity is built and set up, so anything it reads
        // during setup sees them.
        Activity activity = Robolectric.buildActivity(AvailableFeatureActivity.class).setup().get();

        for (int i = 0; i < rows.length; i++) {
            // The feature name is the assertion message, so a failure names the feature whose row
            // is wrong.
            assertEquals(features[i], i % 2 == 0 ? "Available" : "Not Available",
                    ((TextView) activity.findViewById(rows[i])).getText().toString());
        }
    }
}
