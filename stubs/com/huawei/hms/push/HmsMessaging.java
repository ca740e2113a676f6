// Stand-in for Huawei's HMS push SDK: the notification switch succeeds when the app's
// notifications are enabled.
package com.huawei.hms.push;

import android.app.NotificationManager;
import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context;
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public Task<Void> turnOnPush() {
        // Nothing is switched on in this stub, unlike the HMS SDK; the task only reports whether
        // notifications are already enabled.
        boolean enabled = context.getSystemService(NotificationManager.class).areNotificationsEnabled();
        return new Task<>(enabled ? null : new Exception("notifications are disabled"));
    }
}
