/*
 * Checks CameraActivity against two fake camera stacks at once. Shadow camera2 devices registered
 * with CameraManager supply the JPEG thumbnail, physical sensor size and pixel array fields.
 * Legacy Camera entries, whose parameters list picture sizes, supply the picture sizes, megapixels
 * and resolution. The first test also clicks the front and back tabs and expects only the matching
 * panel to be visible. The second test checks that front fields come from the camera that faces
 * front rather than from a fixed index, and what shows when there is none.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.util.SizeF;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void showsPictureSizesAndCamera2SizesAndTabsSwitchPanels() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" faces back with two thumbnail sizes and camera "1" faces front with one. The
        // expected JPEG strings list the sizes in that order, each followed by ", ".
        shadowOf(manager).addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK,
                new Size[]{new Size(320, 240), new Size(160, 120)}, new SizeF(6.4f, 4.8f), new Size(4000, 3000)));
        shadowOf(manager).addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT,
                new Size[]{new Size(96, 96)}, new SizeF(3.2f, 2.4f), new Size(2000, 1500)));
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000,1920x1080");
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "1600x1200,640x480");

        Activity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();

        // Legacy picture sizes are expected as "w x h" entries, each followed by a comma and two
        // spaces, including after the last entry.
        assertEquals("4000 x 3000,  1920 x 1080,  ", text(activity, R.id.picture_size_back));
        assertEquals("1600 x 1200,  640 x 480,  ", text(activity, R.id.picture_size_Front));
        // 12,000,000 pixels
        assertEquals("12 MP", text(activity, R.id.megapixel_back));
        // The front camera's largest size, 1600 x 1200, is 1,920,000 pixels and is expected as 1
        // MP. The count is therefore cut to whole megapixels, not rounded.
        assertEquals("1 MP", text(activity, R.id.MegaPixels_front));
        // Resolution is expected height first with a capital X, so the 4000 x 3000 back size reads
        // "3000 X 4000".
        assertEquals("3000 X 4000", text(activity, R.id.Resolution_back));
        assertEquals("1200 X 1600", text(activity, R.id.Resolution_front));
        assertEquals("320x240, 160x120, ", text(activity, R.id.JPEG_back));
        // The physical size keeps the float's decimal digits, and neither it nor the pixel array
        // has spaces around the x.
        assertEquals("6.4x4.8", text(activity, R.id.SENSOR_PHYSICAL_SIZE_back));
        assertEquals("4000x3000", text(activity, R.id.SENSOR_PIXEL_ARRAY_SIZE_back));
        assertEquals("96x96, ", text(activity, R.id.JPEG_front));
        assertEquals("3.2x2.4", text(activity, R.id.SENSOR_PHYSICAL_SIZE_front));
        assertEquals("2000x1500", text(activity, R.id.SENSOR_PIXEL_ARRAY_SIZE_front));

        // The front tab makes the front panel VISIBLE and the back panel GONE; the back tab
        // reverses this.
        activity.findViewById(R.id.front_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.front_camera_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.back_camera_layout).getVisibility());
        activity.findViewById(R.id.back_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_camera_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.front_camera_layout).getVisibility());
    }

    @Test
    public void frontFieldsComeOnlyFromAFrontFacingCamera() {
        // Index 1 and id "2" are further back cameras; the front one is index 2 and id "1".
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK,
                new Size[]{new Size(320, 240)}, new SizeF(6.4f, 4.8f), new Size(4000, 3000)));
        shadowOf(manager).addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT,
                new Size[]{new Size(96, 96)}, new SizeF(3.2f, 2.4f), new Size(2000, 1500)));
        shadowOf(manager).addCamera("2", characteristics(CameraCharacteristics.LENS_FACING_BACK,
                new Size[]{new Size(176, 144)}, new SizeF(5.6f, 4.2f), new Size(3264, 2448)));
        // Legacy index 1 also faces back, so the front picture sizes expected below must come from
        // index 2.
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000");
        camera(1, Camera.CameraInfo.CAMERA_FACING_BACK, "3264x2448");
        camera(2, Camera.CameraInfo.CAMERA_FACING_FRONT, "2592x1944");

        Activity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();

        assertEquals("2592 x 1944,  ", text(activity, R.id.picture_size_Front));
        assertEquals("96x96, ", text(activity, R.id.JPEG_front));
        assertEquals("2000x1500", text(activity, R.id.SENSOR_PIXEL_ARRAY_SIZE_front));

        // Without a front camera none is opened, and the front fields stay unfilled.
        ShadowCamera.clearCameraInfo();
        shadowOf(manager).removeCamera("1");
        shadowOf(manager).removeCamera("2");
        // After clearCameraInfo, index 0 has to be registered again; it is now the only legacy
        // camera and it faces back.
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000");

        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();

        // The last opened id is still 0, which the camera helper opens, so the activity opened no
        // front camera.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // When unfilled, the front fields read differently: empty for picture sizes and "---" for
        // the JPEG sizes.
        assertEquals("", text(activity, R.id.picture_size_Front));
        assertEquals("---", text(activity, R.id.JPEG_front));
        assertEquals("4000 x 3000,  ", text(activity, R.id.picture_size_back));
    }

    // A camera at this index with this facing, whose parameters list these picture sizes.
    private static void camera(int index, int facing, String pictureSizes) {
        // The info must be registered before Camera.open(index) can open that index. The picture
        // sizes are then written to the opened camera's parameters, and the camera is released.
        // The tests rely on the activity seeing these parameters when it opens the same index.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(index, info);
        Camera camera = Camera.open(index);
        camera.getParameters().set("picture-size-values", pictureSizes);
        camera.release();
    }

    private static CameraCharacteristics characteristics(int facing, Size[] thumbnails, SizeF physical, Size pixels) {
        // Starts from empty characteristics and sets only the four keys the tests read back.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES, thumbnails);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, physical);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, pixels);
        return characteristics;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
