/*
 * Runs initPush once for each phone brand in the parameter table. It checks the single register
 * answer the module sends back and the notification-switch log that LocalCache keeps. The static
 * initPush helper is shared with PushModuleTest. It clears PushHelper's singleton, sets the brand,
 * calls the module on a new page and settles so that the vendor SDK classes' posted results and
 * started services have run.
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.uniplugin.push.PushHelper;
import io.dcloud.uniplugin.push.PushModule;
import io.dcloud.uniplugin.push.utils.LocalCache;

/**
 * initPush on each vendor's phone, as the runtime calls it: each brand takes its own branch of
 * PushHelper and its vendor's stand-in.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PushBrandsTest {
    private final String brand;
    /**
     * Whether this brand's path ends with the switch success log; for meizu the log stays empty.
     */
    private final boolean hasSwitch;

    public PushBrandsTest(String brand, boolean hasSwitch) {
        this.brand = brand;
        this.hasSwitch = hasSwitch;
    }

    /**
     * name {0} labels each run with its brand, so a failing run shows which vendor it was.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> brands() {
        return Arrays.asList(new Object[][] {
                {"xiaomi", true}, {"huawei", true}, {"honor", true}, {"oppo", true}, {"vivo", true}, {"meizu", false}});
    }

    /** Starts initPush on a fresh page of a phone of that brand and waits for what comes back. */
    static List<Object> initPush(String brand) throws Exception {
        // PushHelper keeps a static instance. Clearing it makes this run build a new helper for
        // the brand set below, instead of reusing one left by an earlier test.
        ReflectionHelpers.setStaticField(PushHelper.class, "instance", null);
        // Brand and manufacturer are set to the same value, so whichever field a brand check reads
        // gives the same answer.
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(brand);
        List<Object> results = new ArrayList<>();
        UniHostExample.module(new PushModule(), UniHostExample.page()).initPush(new JSONObject(), results::add);
        UniHostExample.settle();
        return results;
    }

    @Test
    public void initPushRegistersWithTheBrandsVendor() throws Exception {
        List<Object> results = initPush(brand);

        assertEquals(1, results.size());
        JSONObject result = (JSONObject) JSON.toJSON(results.get(0));
        // 00000 marks success; PushModuleTest shows 99999 for failures and for an unrecognised
        // brand.
        assertEquals("00000", result.getString("code"));
        assertEquals("push_register", result.getString("action"));
        JSONObject data = result.getJSONObject("data");
        assertEquals(brand, data.getString("brand"));
        // The pushId, deviceInfo and note fields must be filled, but their content depends on the
        // vendor and the device, so only non-emptiness is checked.
        assertFalse(data.getString("pushId").isEmpty());
        assertFalse(data.getString("deviceInfo").isEmpty());
        assertFalse(data.getString("note").isEmpty());
        assertEquals(hasSwitch ? "通知开关打开成功！" : "", LocalCache.getNotifySwitchLog(RuntimeEnvironment.getApplication()));
    }
}
