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
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void showsPictureSizesAndCamera2SizesAndTabsSwitchPanels() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", characteristics(new Size[]{new Size(320, 240), new Size(160, 120)},
                new SizeF(6.4f, 4.8f), new Size(4000, 3000)));
        shadowOf(manager).addCamera("1", characteristics(new Size[]{new Size(96, 96)},
                new SizeF(3.2f, 2.4f), new Size(2000, 1500)));

        // The host's camera gives the picture sizes; the screen's figures are read from it the same way.
        Camera camera = Camera.open(0);
        StringBuilder sizes = new StringBuilder();
        int maxWidth = 0, maxHeight = 0;
        for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
            sizes.append(size.width + " x " + size.height + ",  ");
            maxWidth = Math.max(maxWidth, size.width);
            maxHeight = Math.max(maxHeight, size.height);
        }
        camera.release();

        Activity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();

        assertEquals(sizes.toString(), text(activity, R.id.picture_size_back));
        assertEquals(sizes.toString(), text(activity, R.id.picture_size_Front));
        assertEquals(maxWidth * maxHeight / 1024000 + " MP", text(activity, R.id.megapixel_back));
        assertEquals(maxHeight + " X " + maxWidth, text(activity, R.id.Resolution_back));
        assertEquals(maxHeight + " X " + maxWidth, text(activity, R.id.Resolution_front));
        assertEquals("320x240, 160x120, ", text(activity, R.id.JPEG_back));
        assertEquals("6.4x4.8", text(activity, R.id.SENSOR_PHYSICAL_SIZE_back));
        assertEquals("4000x3000", text(activity, R.id.SENSOR_PIXEL_ARRAY_SIZE_back));
        assertEquals("96x96, ", text(activity, R.id.JPEG_front));
        assertEquals("3.2x2.4", text(activity, R.id.SENSOR_PHYSICAL_SIZE_front));
        assertEquals("2000x1500", text(activity, R.id.SENSOR_PIXEL_ARRAY_SIZE_front));

        activity.findViewById(R.id.front_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.front_camera_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.back_camera_layout).getVisibility());
        activity.findViewById(R.id.back_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_camera_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.front_camera_layout).getVisibility());
    }

    private static CameraCharacteristics characteristics(Size[] thumbnails, SizeF physical, Size pixels) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES, thumbnails);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, physical);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, pixels);
        return characteristics;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
