// Stand-in for the Honor push SDK. Honor's push service can't be reached here, so init fetches
// the token on the device, computed from the package and the device, and starts the app's
// HonorMessageService (declared in the manifest for ACTION_MESSAGING_EVENT) with it, as the SDK
// does. Support is read from Build.BRAND and MANUFACTURER; the notification center switch answers
// from whether the app's notifications are enabled.
package com.hihonor.push.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.Locale;
import java.util.UUID;

public class HonorPushClient {
    public static final String ACTION_MESSAGING_EVENT = "com.hihonor.push.action.MESSAGING_EVENT";
    private static final int ERROR_NOTIFICATION_DISABLED = 8002;

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private Context context;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT).contains("honor");
    }

    public void init(Context context, boolean isAutoInitToken) {
        this.context = context;
        if (isAutoInitToken) {
            String token = UUID.nameUUIDFromBytes((context.getPackageName() + Build.MODEL
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes()).toString();
            context.startService(new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName())
                    .putExtra(HonorMessageService.EXTRA_TOKEN, token));
        }
    }

    public void turnOnNotificationCenter(HonorPushCallback<Void> callback) {
        // Nothing is switched on in this stub, unlike the Honor SDK, which turns the notification
        // center on; the callback only reports whether the app's notifications are already
        // enabled.
        boolean enabled = context.getSystemService(NotificationManager.class).areNotificationsEnabled();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (enabled) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(ERROR_NOTIFICATION_DISABLED, "notifications are disabled");
            }
        });
    }
}
