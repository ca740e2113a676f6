// Stand-in for the Heytap push SDK (OPPO, OnePlus). Heytap's push service can't be reached here,
// so the registration is made on the device: the register id is computed from the app key and
// secret, the package and the device, and results are posted to the main thread. Support is read
// from Build.BRAND and MANUFACTURER; the notification switch answers from whether the app's
// notifications are enabled. An empty app key or secret fails.
package com.heytap.msp.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;

import java.util.Locale;
import java.util.UUID;

public class HeytapPushManager {
    private static final int ERROR_INVALID_APP = -2;

    private static Context context;

    public static boolean isSupportPush(Context context) {
        return (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT).matches(".*(oppo|oneplus).*");
    }

    /**
     * Asks the user for notifications on a real phone; the stand-in has no one to ask.
     */
    public static void requestNotificationPermission() {
    }

    /**
     * debugMode is ignored here, whereas the Heytap SDK uses this flag to turn on its own logging.
     */
    public static void init(Context context, boolean debugMode) {
        HeytapPushManager.context = context;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            post(() -> callback.onError(ERROR_INVALID_APP, "app key or app secret is empty", packageName, null));
            return;
        }
        String registerId = UUID.nameUUIDFromBytes((appKey + appSecret + packageName + Build.MODEL
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes()).toString();
        post(() -> callback.onRegister(0, registerId, packageName, null));
    }

    public static void enableAppNotificationSwitch(ISetAppNotificationCallBackService callback) {
        boolean enabled = context.getSystemService(NotificationManager.class).areNotificationsEnabled();
        post(() -> callback.onSetAppNotificationSwitch(enabled ? 0 : -1));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
