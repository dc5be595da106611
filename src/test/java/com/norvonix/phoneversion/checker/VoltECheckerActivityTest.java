/*
 * Checks VoltECheckerActivity's VoLTE status text against the carrier config Robolectric serves.
 * statusWith sets a default subscription and stores a bundle with the VoLTE availability flag
 * under it before building the activity. A third test builds the activity with no config, expects
 * NOT SUPPORTED, and checks that the back icon finishes the activity.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.PersistableBundle;
import android.telephony.CarrierConfigManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;

@RunWith(RobolectricTestRunner.class)
public class VoltECheckerActivityTest {

    @Test
    public void supportedWhenTheCarrierConfigSaysSo() {
        assertEquals("SUPPORTED", statusWith(true));
    }

    @Test
    public void notSupportedWhenTheCarrierConfigSaysNot() {
        assertEquals("NOT SUPPORTED", statusWith(false));
    }

    @Test
    public void notSupportedWithoutACarrierConfigAndBackFinishes() {
        Activity activity = Robolectric.buildActivity(VoltECheckerActivity.class).setup().get();
        assertEquals("NOT SUPPORTED", ((TextView) activity.findViewById(R.id.volte_status)).getText().toString());
        // The back click is expected to call finish(), which isFinishing() then reports as true.
        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }

    private static String statusWith(boolean volte) {
        // The default subscription and the config's subId are both 1, so the bundle sits under the
        // id the test makes default.
        ShadowSubscriptionManager.setDefaultSubscriptionId(1);
        PersistableBundle config = new PersistableBundle();
        config.putBoolean(CarrierConfigManager.KEY_CARRIER_VOLTE_AVAILABLE_BOOL, volte);
        CarrierConfigManager manager = (CarrierConfigManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CARRIER_CONFIG_SERVICE);
        // The config is set on the shadow of the application's CarrierConfigManager before the
        // activity is built.
        shadowOf(manager).setConfigForSubId(1, config);

        Activity activity = Robolectric.buildActivity(VoltECheckerActivity.class).setup().get();
        return ((TextView) activity.findViewById(R.id.volte_status)).getText().toString();
    }
}
