// Stand-in for Huawei's HMS push SDK. Huawei's push service can't be reached here, so getToken
// answers synchronously on the device with a token computed from the app id, the scope, the
// package and the device. An empty app id fails.
package com.huawei.hms.aaid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) {
        if (TextUtils.isEmpty(appId)) {
            // An empty app id throws IllegalArgumentException in this stub, whereas the HMS
            // getToken declares and throws ApiException.
            throw new IllegalArgumentException("error 1: app id is empty");
        }
        return UUID.nameUUIDFromBytes((appId + scope + context.getPackageName() + Build.MODEL
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes()).toString();
    }
}
