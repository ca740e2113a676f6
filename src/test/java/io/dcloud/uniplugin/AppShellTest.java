/*
 * Checks under Robolectric that the manifest's application class is MyApplication, and that
 * tapping the scan text on TestActivity starts the HMS scanner for a result with request code 1.
 * The second test uses the real view lookup and click. It then reads the intent Robolectric
 * recorded rather than launching anything.
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.ixvaren.MyApplication;
import com.ixvaren.R;
import com.ixvaren.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void appStartsAsMyApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
    }

    @Test
    public void scanScreenStartsScannerWithRequestCodeOne() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView scan = activity.findViewById(R.id.tv_scan1);
        assertEquals("扫一扫", scan.getText().toString());

        // performClick runs the click listener on this thread, so the started intent is already
        // recorded when the next line reads it.
        scan.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(ScanUtil.ACTION_SCAN, started.intent.getAction());
    }
}
