/*
 * Plays the uni-app host. page builds an Activity with the scan permissions revoked, and module
 * binds a module to it. The answer helpers act for the user and the system once the module has
 * shown a dialog, requested permissions or started the scanner. settle drains the main looper and
 * starts any services the vendor SDK classes asked for, until the app stays quiet. run calls these
 * in the order a real page would, and the other tests reuse the static helpers.
 */
package io.dcloud.uniplugin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.common.UniSDKInstance;
import io.dcloud.uniplugin.push.PushModule;

/**
 * The start: does the uni-app runtime's part for one page and calls each JS method as the runtime
 * would, printing each callback's JSON on a line of its own after the method's name.
 * mvn -q test -Dtest=UniHostExample -Dbrand=xiaomi|huawei|honor|oppo|oneplus|vivo|meizu|samsung -Dscan=text
 */
@RunWith(RobolectricTestRunner.class)
public class UniHostExample {

    @Test
    public void run() throws Exception {
        // -Dbrand chooses which vendor branch initPush takes; without it, xiaomi is used.
        String brand = System.getProperty("brand", "xiaomi");
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(brand);
        Activity page = page();
        CommonModule common = module(new CommonModule(), page);
        PushModule push = module(new PushModule(), page);

        push.initPush(new JSONObject(), print("initPush"));
        // Settling before readPushInitLog lets the posted register and switch results run first,
        // so their log lines exist when the log is read.
        settle();
        push.readPushInitLog(new JSONObject(), print("readPushInitLog"));
        common.getVersionName(new JSONObject(), print("getVersionName"));
        // Two cookies on different hosts are set first, so the printed clearAllCookies answer
        // follows actual removals.
        CookieManager.getInstance().setCookie("https://example.com", "a=1");
        CookieManager.getInstance().setCookie("https://example.org", "b=2");
        common.clearAllCookies(new JSONObject(), print("clearAllCookies"));

        // The scan steps must run in this order. Each one reads what the step before left behind:
        // the dialog, then the permission request, then the started scanner.
        common.openZyScan(new JSONObject(), print("openZyScan"));
        confirmDialog(DialogInterface.BUTTON_POSITIVE);
        answerPermissions(page, common, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        answerScan(page, common, System.getProperty("scan", "https://example.com/a"));
    }

    /** The page the runtime shows: an Activity, in an app whose runtime permissions aren't granted yet. */
    static Activity page() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // READ_EXTERNAL_STORAGE is revoked along with the two permissions the scan tests expect,
        // so the page has none of them, whichever set the module requests.
        for (String permission : new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES}) {
            page.getPackageManager().revokeRuntimePermission(page.getPackageName(), permission, Process.myUserHandle());
        }
        return page;
    }

    /** The runtime creates each module with the page's SDK instance. */
    static <T extends UniModule> T module(T module, Activity page) {
        // The module is handed the page through mUniSDKInstance, so this must be set before any
        // module method is called.
        module.mUniSDKInstance = new UniSDKInstance(page);
        return module;
    }

    static UniJSCallback print(String method) {
        // For example, print("getVersionName") prints getVersionName on one line and the payload
        // as fastjson JSON on the next.
        return data -> System.out.println(method + "\n" + JSON.toJSONString(data));
    }

    /**
     * Runs the main looper, and each service that a stand-in started, as Android would, until
     * nothing more comes for a while (PushHelper works on a thread of its own).
     */
    static void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The loop ends only after ten passes in a row, about 200 ms of sleeping, in which the
        // looper was already idle and no service was waiting. Any busy pass resets quiet to 0.
        for (int quiet = 0; quiet < 10; ) {
            // The sleep gives PushHelper's own thread time to post its work before the looper is
            // checked.
            Thread.sleep(20);
            // busy is read before idle() runs, so a pass that found queued work still counts as
            // busy even though idle() then clears the queue.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent != null) {
                // Resolves the intent against the manifest to the declared service class, then
                // creates and starts that class as Android would for startService.
                String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
                Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1);
                busy = true;
            }
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** The user taps a button of the explanation dialog. */
    static void confirmDialog(int button) {
        // Idling first lets the dialog posted by the module show before its button is read; idling
        // afterwards runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user answers the permission screen that the page opened, granting where results say so,
     * except that from API 33 Android always denies the old storage read; the runtime forwards the
     * result to the module.
     */
    static void answerPermissions(Activity page, UniModule module, int... results) {
        // Discards the activity recorded for the permission request, so that a later
        // getNextStartedActivityForResult returns the scanner.
        shadowOf(page).getNextStartedActivityForResult();
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        for (int i = 0; i < results.length; i++) {
            // results is changed in place, so the module sees the denial as well. For example, on
            // API 33 a requested READ_EXTERNAL_STORAGE answered GRANTED is passed on as DENIED and
            // is never granted. Answers are matched to requestedPermissions by position, so
            // results must follow the request order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && Manifest.permission.READ_EXTERNAL_STORAGE.equals(request.requestedPermissions[i])) {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                // The grant is also recorded in the package manager, so the module's own
                // permission checks agree with the result array.
                page.getPackageManager().grantRuntimePermission(page.getPackageName(), request.requestedPermissions[i], Process.myUserHandle());
            }
        }
        module.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The camera's part: the started scanner answers with the scanned text. */
    static void answerScan(Activity page, UniModule module, String text) {
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        // The request code is taken from the started scanner so that the module recognises its own
        // request; the HmsScan sits under CommonModule.RESULT.
        module.onActivityResult(scan.requestCode, Activity.RESULT_OK, new Intent().putExtra(CommonModule.RESULT, new HmsScan(text)));
    }
}
