// Stand-in for the Honor push SDK: the app's service (declared in the manifest for
// HonorPushClient.ACTION_MESSAGING_EVENT); a start that carries EXTRA_TOKEN is handed to
// onNewToken and one that carries EXTRA_DATA to onMessageReceived.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HonorMessageService extends Service {
    public static final String EXTRA_TOKEN = "push_token";
    public static final String EXTRA_DATA = "push_data";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_TOKEN)) {
            onNewToken(intent.getStringExtra(EXTRA_TOKEN));
        }
        if (intent != null && intent.hasExtra(EXTRA_DATA)) {
            onMessageReceived(new HonorPushDataMsg(intent.getStringExtra(EXTRA_DATA)));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }
}
