/*
 * Checks RootCheckActivity's root verdict. Each test sets build tags and installed packages
 * through Robolectric shadows, then runCheck holds the activity's AsyncTask on a paused executor,
 * runs it, and drains the main looper so the result rows get drawn. The tests read which drawable
 * resource each row's ImageView came from. One test expects test-keys plus a root manager package
 * to mark rows 1 and 4 and the verdict as rooted. The other expects only those two rows to be
 * clear, since other rows depend on the host.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RootCheckActivityTest {

    /**
     * Result rows in order, so index 0 is row 1 and index 3 is row 4. runCheck requires every row
     * here to hold a drawable once the check ends.
     */
    private static final int[] ROWS = {R.id.content_main_root_check_image_1, R.id.content_main_root_check_image_2,
            R.id.content_main_root_check_image_3, R.id.content_main_root_check_image_4,
            R.id.content_main_root_check_image_5, R.id.content_main_root_check_image_6,
            R.id.content_main_root_check_image_7, R.id.content_main_root_check_image_8,
            R.id.content_main_root_check_image_9, R.id.content_main_root_check_image_10,
            R.id.content_main_root_check_image_11};

    @Test
    public void testKeysAndARootManagerMarkTheirRowsAndTheVerdict() {
        // Sets the Build.TAGS value the activity reads. test-keys is expected to mark row 4.
        ShadowBuild.setTags("test-keys");
        PackageInfo rootManager = new PackageInfo();
        rootManager.packageName = "com.topjohnwu.magisk";
        // Installing the package in the shadow package manager makes it look present to the app,
        // which is expected to mark row 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(rootManager);

        Activity activity = runCheck();

        // Row 1 is root management apps, row 4 test keys.
        assertEquals(R.drawable.rooted_icn, icon(activity, ROWS[0]));
        assertEquals(R.drawable.rooted_icn, icon(activity, ROWS[3]));
        assertEquals("ROOTED", ((TextView) activity.findViewById(R.id.rootstatus)).getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.red),
                ((TextView) activity.findViewById(R.id.rootstatus)).getCurrentTextColor());
        assertEquals(R.drawable.rooted_icn, icon(activity, R.id.root_ot_not));
    }

    @Test
    public void releaseKeysAndNoRootManagerLeaveThoseRowsClear() {
        // With release-keys and no root manager package installed, rows 1 and 4 are expected to
        // stay clear.
        ShadowBuild.setTags("release-keys");

        Activity activity = runCheck();

        assertEquals(R.drawable.not_rooted_icn, icon(activity, ROWS[0]));
        assertEquals(R.drawable.not_rooted_icn, icon(activity, ROWS[3]));
        // The host's own su may answer other rows, so the verdict is only checked to be shown.
        String verdict = ((TextView) activity.findViewById(R.id.rootstatus)).getText().toString();
        // Whichever verdict text appears, the large icon must agree with it.
        assertEquals(verdict.equals("ROOTED") ? R.drawable.rooted_icn : R.drawable.not_rooted_icn,
                icon(activity, R.id.root_ot_not));
    }

    private static Activity runCheck() {
        // AsyncTask work the activity starts waits in this executor until runAll, so the pending
        // screen can be checked first.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Activity activity = Robolectric.buildActivity(RootCheckActivity.class).setup().get();
        // While the check is still queued, the result layout is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.info_layout).getVisibility());

        executor.runAll();
        // runAll runs the background step, but AsyncTask posts its result to the main looper.
        // idle() has to run before the rows and verdict are updated.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.search_icon).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_layout).getVisibility());
        for (int row : ROWS) {
            assertNotNull(((ImageView) activity.findViewById(row)).getDrawable());
        }
        return activity;
    }

    private static int icon(Activity activity, int id) {
        // Returns the resource id the shown drawable was created from, read through its
        // Robolectric shadow.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
