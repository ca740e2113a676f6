// Stand-in for the vivo push SDK. vivo's push service can't be reached here, so the registration
// is made on the device: after initialize, the regId is computed from the package and the device.
// Results are posted to the main thread; the push switch answers from whether the app's
// notifications are enabled.
package com.vivo.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    private static final int ERROR_PRIVACY_NOT_AGREED = 10001;
    private static final int ERROR_NOT_INITIALIZED = 10002;

    private static PushClient instance;

    private final Context context;
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        // A different Context object replaces the instance in this stub and drops the initialized
        // flag, so getRegId fails until initialize runs again; vivo's client keeps a single
        // instance.
        if (instance == null || instance.context != context) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (!config.agreePrivacyStatement) {
            throw new VivoPushException("the privacy statement is not agreed", ERROR_PRIVACY_NOT_AGREED);
        }
        initialized = true;
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (!initialized) {
            post(() -> listener.onFail(ERROR_NOT_INITIALIZED));
            return;
        }
        String regId = UUID.nameUUIDFromBytes((context.getPackageName() + Build.MODEL
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes()).toString();
        post(() -> listener.onSuccess(regId));
    }

    public void turnOnPush(IPushActionListener listener) {
        // Nothing is switched on in this stub; state 1 only means the app's notifications are off.
        boolean enabled = context.getSystemService(NotificationManager.class).areNotificationsEnabled();
        post(() -> listener.onStateChanged(enabled ? 0 : 1));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
