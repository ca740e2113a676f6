// Stand-in for the Meizu push SDK. Meizu's push service can't be reached here, so the registration
// is made on the device: the push id is computed from the app id and key, the package and the
// device, and a RegisterStatus reaches the app's own MzPushMessageReceiver (declared in the
// manifest for ACTION_REGISTER_FEEDBACK) by a broadcast. An empty app id or key gives no push id.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import java.util.UUID;

public class PushManager {
    public static final String ACTION_REGISTER_FEEDBACK = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";

    public static void register(Context context, String appId, String appKey) {
        String pushId = "";
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            pushId = UUID.nameUUIDFromBytes((appId + appKey + context.getPackageName() + Build.MODEL
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes()).toString();
        }
        context.sendBroadcast(new Intent(ACTION_REGISTER_FEEDBACK).setPackage(context.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_REGISTER_STATUS, new RegisterStatus(pushId)));
    }
}
