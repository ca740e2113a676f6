// Stand-in for Huawei's HMS push SDK: the app's service (declared in the manifest for
// com.huawei.push.action.MESSAGING_EVENT); a start that carries EXTRA_TOKEN is handed to onNewToken.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class HmsMessageService extends Service {
    public static final String EXTRA_TOKEN = "push_token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_TOKEN)) {
            // Only token starts are dispatched in this stub; the HMS service also hands pushed
            // messages to onMessageReceived, which is absent here.
            onNewToken(intent.getStringExtra(EXTRA_TOKEN), intent.getExtras());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token, Bundle bundle) {
    }
}
