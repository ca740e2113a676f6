// Stand-in for the Xiaomi push SDK (MiPush). Xiaomi's push service can't be reached here, so the
// registration is made on the device: the regId is computed from the region, app id and key, the
// package and the device, and the result reaches the app's own PushMessageReceiver (declared in
// the manifest for ACTION_RECEIVE_MESSAGE) by a broadcast. An empty app id or key fails.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.xiaomi.channel.commonutils.android.Region;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    private static final long ERROR_INVALID_APP = 70000001L;

    private static Region region;

    public static void setRegion(Region region) {
        MiPushClient.region = region;
    }

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage message;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            message = new MiPushCommandMessage("register", null, ERROR_INVALID_APP, "app id or app key is empty");
        } else {
            String regId = UUID.nameUUIDFromBytes((region + appId + appKey + context.getPackageName() + Build.MODEL
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes()).toString();
            message = new MiPushCommandMessage("register", Collections.singletonList(regId), 0, null);
        }
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
    }

    public static void turnOnPush(Context context, UPSTurnCallBack callBack) {
        boolean enabled = context.getSystemService(NotificationManager.class).areNotificationsEnabled();
        // Nothing is turned on in this stub; result code 1 only means the app's notifications are
        // disabled.
        new Handler(Looper.getMainLooper()).post(() -> callBack.onResult(new CodeResult(enabled ? 0 : 1)));
    }

    public interface UPSTurnCallBack {
        void onResult(CodeResult codeResult);
    }

    public static class CodeResult {
        private final long resultCode;

        CodeResult(long resultCode) {
            this.resultCode = resultCode;
        }

        public long getResultCode() {
            return resultCode;
        }
    }
}
