/*
 * Drives CommonModule's JS methods the way the uni-app runtime would. UniHostExample builds a page
 * without runtime permissions, binds the module to it, taps dialog buttons and feeds back
 * permission and scan results. Each callback payload is appended to results, so the tests check
 * the order and count of entries, and an empty list means the callback never fired. openZyScan is
 * followed through its explanation dialog, then its permission request with
 * CommonModule.CAMERA_REQ_CODE, then the scanner it starts with request code 1.
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Process;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonModuleTest {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    /**
     * These are the permissions openZyScan is expected to request, in this order;
     * answerPermissions matches its result codes to them by position.
     */
    private static final String[] SCAN_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * Tests read this by index, so results.get(0) is the first answer the module gave.
     */
    private final List<Object> results = new ArrayList<>();
    private Activity page;
    private CommonModule module;

    /**
     * A new page and module for each test; page() revokes the scan permissions, so every test
     * begins as a first use.
     */
    @Before
    public void setUp() {
        page = UniHostExample.page();
        module = UniHostExample.module(new CommonModule(), page);
    }

    @Test
    public void getVersionNameAnswersManifestVersion() {
        module.getVersionName(new JSONObject(), results::add);
        // This is the app's version name, so it must change whenever the build's version name
        // changes.
        assertEquals("1.0.6", results.get(0));
    }

    @Test
    public void clearAllCookiesRemovesEveryCookie() {
        CookieManager.getInstance().setCookie("https://example.com", "a=1");
        CookieManager.getInstance().setCookie("https://example.org", "b=2");

        module.clearAllCookies(new JSONObject(), results::add);

        assertNull(CookieManager.getInstance().getCookie("https://example.com"));
        assertNull(CookieManager.getInstance().getCookie("https://example.org"));
        // fastjson writes the payload as exactly one key, result, holding the text success.
        assertEquals("{\"result\":\"success\"}", JSON.toJSONString(results.get(0)));
    }

    @Test
    public void openZyScanOnFirstUseExplainsAsksAndScans() {
        module.openZyScan(new JSONObject(), results::add);
        // The request is only checked after the positive button is tapped, because tapping it is
        // what leads the module on to requestPermissions.
        UniHostExample.confirmDialog(DialogInterface.BUTTON_POSITIVE);

        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(SCAN_PERMISSIONS, request.requestedPermissions);
        assertEquals(CommonModule.CAMERA_REQ_CODE, request.requestCode);
        // Granting both lets the module start the scanner; answerScan then returns the text as if
        // it had been scanned, and that text becomes the result.
        UniHostExample.answerPermissions(page, module, GRANTED, GRANTED);
        UniHostExample.answerScan(page, module, "https://example.com/a");

        assertEquals("{\"result\":\"https://example.com/a\"}", JSON.toJSONString(results.get(0)));
    }

    @Test
    public void openZyScanWithPermissionsGrantedStillRequestsThenScans() {
        for (String permission : SCAN_PERMISSIONS) {
            page.getPackageManager().grantRuntimePermission(page.getPackageName(), permission, Process.myUserHandle());
        }

        module.openZyScan(new JSONObject(), results::add);

        // With both permissions already granted, no explanation dialog appears, yet the module
        // still calls requestPermissions with CAMERA_REQ_CODE. It starts the scanner only once
        // that request is answered.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(CommonModule.CAMERA_REQ_CODE, shadowOf(page).getLastRequestedPermission().requestCode);
        UniHostExample.answerPermissions(page, module, GRANTED, GRANTED);
        assertEquals(1, shadowOf(page).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void openZyScanLeavesCallbackUncalledOnCancelPartialGrantAndCancelledScan() {
        module.openZyScan(new JSONObject(), results::add);
        // All three cases share one results list, which the last assert checks as a whole. First
        // case: cancelling the dialog must not lead to any permission request.
        UniHostExample.confirmDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(page).getLastRequestedPermission());

        module.openZyScan(new JSONObject(), results::add);
        UniHostExample.confirmDialog(DialogInterface.BUTTON_POSITIVE);
        // Second case: a partial grant, with the image permission denied, must start no scanner.
        UniHostExample.answerPermissions(page, module, GRANTED, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(page).getNextStartedActivityForResult());

        module.openZyScan(new JSONObject(), results::add);
        UniHostExample.confirmDialog(DialogInterface.BUTTON_POSITIVE);
        UniHostExample.answerPermissions(page, module, GRANTED, GRANTED);
        int scanCode = shadowOf(page).getNextStartedActivityForResult().requestCode;
        // Third case: a cancelled scan with null data must not reach the callback either.
        module.onActivityResult(scanCode, Activity.RESULT_CANCELED, null);

        assertTrue(results.isEmpty());
    }
}
