/*
 * Checks that ProcessorActivity fills its RAM and CPU fields. A Robolectric ActivityManager shadow
 * supplies fixed memory figures, and the CPU fields are compared with values parsed from the host
 * machine's /proc/cpuinfo, so those expected values change from host to host.
 */
package com.norvonix.phoneversion.checker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProcessorActivityTest {

    @Test
    public void showsRamFromMemoryInfoAndCpuFieldsFromCpuinfo() throws Exception {
        ActivityController<ProcessorActivity> controller = Robolectric.buildActivity(ProcessorActivity.class);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Memory is given in MiB: 3700 total and 900 free. The test expects the text 3700, 900 and
        // their difference 2800, and the size label 4GB.
        memoryInfo.totalMem = 3700L * 1048576L;
        memoryInfo.availMem = 900L * 1048576L;
        // controller.get() already holds the created instance, so its ActivityManager shadow can
        // be fed before setup() runs the lifecycle that reads the figures.
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);

        Activity activity = controller.setup().get();

        assertEquals("3700 MB", text(activity, R.id.total_ram_txt));
        assertEquals("900 MB", text(activity, R.id.available_ram_txt));
        assertEquals("2800 MB", text(activity, R.id.use_ram_txt));
        assertEquals("4GB", text(activity, R.id.actual_ram));
        // 2800 * 100 / 3700 in whole numbers
        assertEquals("75%", text(activity, R.id.percentage));
        // The bar must carry the same truncated 75 as the text, within 0.001. A rounded value such
        // as 76, or the exact 75.67, would fail.
        assertEquals(75f, ((CircularProgressBar) activity.findViewById(R.id.custom_progressBar)).getProgress(), 0.001f);

        // The host's own cpuinfo is the input; x86 and Arm list different fields.
        List<String> lines = Files.readAllLines(Paths.get("/proc/cpuinfo"));
        // The core count is the number of lines that start with processor. For example, entries 0
        // to 7 give 8.
        long processors = lines.stream().filter(l -> l.startsWith("processor")).count();
        assertEquals(String.valueOf(processors), text(activity, R.id.cores));
        assertEquals(lastValue(lines, "model name"), text(activity, R.id.cpu_model));
        // The processor name is the model line, never the file's last line; Arm lists no model line.
        String model = lastValue(lines, "model name");
        // Runs of whitespace inside the model name collapse to one space. An empty model is
        // expected to show the --- placeholder.
        assertEquals(model.isEmpty() ? "---" : model.replaceAll("\\s+", " "), text(activity, R.id.Processor_Name));
        assertEquals(lastValue(lines, "Features"), text(activity, R.id.feature_txt));
        assertEquals(lastValue(lines, "BogoMIPS"), text(activity, R.id.BogoMIPS));
    }

    /**
     * Returns the trimmed text between the first and any second ": " on the last line whose key
     * matches, or "" if none does. cpuinfo repeats keys per core, so the last core's entry wins.
     * Lines with no ": " are skipped.
     */
    private static String lastValue(List<String> lines, String key) {
        String value = "";
        for (String line : lines) {
            String[] parts = line.split(": ");
            if (parts.length > 1 && parts[0].trim().equals(key)) {
                value = parts[1].trim();
            }
        }
        return value;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
