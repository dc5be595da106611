/*
 * Checks what PhoneVersionActivity shows for the running API level and for a level in its table,
 * and where its update dialog leads. The running level is not in the table, so the release stands
 * in for a codename. Level 28, set by reflection, shows codename, number and date. clickInDialog
 * opens the check_update dialog, presses a button, idles the looper and returns the next started
 * intent, or null if none.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PhoneVersionActivityTest {

    @Test
    public void showsTheRunningLevelWhichTheTableDoesNotHold() {
        // The build id and security patch are set through ShadowBuild before the activity reads
        // them during setup.
        ShadowBuild.setId("AP4A.250105.002");
        ShadowBuild.setVersionSecurityPatch("2025-01-05");

        Activity activity = Robolectric.buildActivity(PhoneVersionActivity.class).setup().get();

        // Level 35 has no table entry: no codename or date, the release stands in for the number.
        assertEquals(" (" + Build.VERSION.RELEASE + ")", text(activity, R.id.versionname));
        assertEquals("Release Date : ---", text(activity, R.id.releasedate));
        assertEquals("", text(activity, R.id.version_name));
        assertEquals(Build.VERSION.RELEASE, text(activity, R.id.version_code));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(activity, R.id.apilavel));
        assertEquals("AP4A.250105.002", text(activity, R.id.build_id));
        // The build time is expected as Date.toString of Build.TIME, so it follows the default
        // time zone.
        assertEquals(new Date(Build.TIME).toString(), text(activity, R.id.buildtime));
        assertEquals("2025-01-05", text(activity, R.id.security_patch));
    }

    @Test
    public void showsCodenameNumberAndDateOfALevelInTheTable() {
        int level = Build.VERSION.SDK_INT;
        // SDK_INT is overwritten by reflection for this test only and restored in finally, so
        // later tests see the real level again.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            Activity activity = Robolectric.buildActivity(PhoneVersionActivity.class).setup().get();

            // Level 28 maps to the codename Pie and the number 9.0, which the versionname field
            // combines as "Pie (9.0)".
            assertEquals("Pie (9.0)", text(activity, R.id.versionname));
            assertEquals("Release Date : 6 August 2018", text(activity, R.id.releasedate));
            assertEquals("Pie", text(activity, R.id.version_name));
            assertEquals("28", text(activity, R.id.apilavel));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
        }
    }

    @Test
    public void settingOpensSystemUpdateWhenItResolves() {
        // The resolve info gives the system update action a target in the package manager, so the
        // positive button starts that action and not the fallback.
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = "com.android.settings";
        resolveInfo.activityInfo.name = "SystemUpdate";
        PhoneVersionActivity activity = Robolectric.buildActivity(PhoneVersionActivity.class).setup().get();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS), resolveInfo);

        Intent started = clickInDialog(activity, DialogInterface.BUTTON_POSITIVE);

        assertEquals(Settings.ACTION_SYSTEM_UPDATE_SETTINGS, started.getAction());
        // The started intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void settingFallsBackToSettingsAndCancelStartsNothing() {
        PhoneVersionActivity activity = Robolectric.buildActivity(PhoneVersionActivity.class).setup().get();

        // With nothing resolving the system update action, the positive button falls back to the
        // general settings action.
        Intent started = clickInDialog(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_SETTINGS, started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The negative button closes the dialog and starts nothing, so the next started intent is
        // null.
        assertNull(clickInDialog(activity, DialogInterface.BUTTON_NEGATIVE));
    }

    private static Intent clickInDialog(Activity activity, int button) {
        activity.findViewById(R.id.check_update).performClick();
        // getLatestDialog returns the last dialog shown, cast to the AppCompat AlertDialog. It
        // must be showing before the click and closed after it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling runs queued main-thread work, so the dismissal and any activity start happen
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
