/*
 * Checks that each LocalCache save is read back by its matching getter through the application
 * context, and that a push id never saved reads as the empty string rather than null.
 */
package io.dcloud.uniplugin.push.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalCacheTest {

    @Test
    public void savedValuesReadBackAndUnsavedKeysReadEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        // This read comes before any save, so it checks the default for a missing key.
        assertEquals("", LocalCache.getPushID(context));

        LocalCache.saveBrand(context, "xiaomi");
        LocalCache.savePushID(context, "reg-1");
        LocalCache.savePushConfig(context, "{\"region\":\"Global\"}");
        LocalCache.savePushRecognizeBrandLog(context, "识别品牌：xiaomi");
        LocalCache.savePushInitLog(context, "xiaomi 推送注册成功");
        LocalCache.saveNotifySwitchLog(context, "通知开关打开成功！");

        assertEquals("xiaomi", LocalCache.getBrand(context));
        assertEquals("reg-1", LocalCache.getPushID(context));
        assertEquals("{\"region\":\"Global\"}", LocalCache.getPushConfig(context));
        assertEquals("识别品牌：xiaomi", LocalCache.getPushRecognizeBrandLog(context));
        assertEquals("xiaomi 推送注册成功", LocalCache.getPushInitLog(context));
        assertEquals("通知开关打开成功！", LocalCache.getNotifySwitchLog(context));
    }
}
