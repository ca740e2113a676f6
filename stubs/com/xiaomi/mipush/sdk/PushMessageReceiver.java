// Stand-in for the Xiaomi push SDK (MiPush): the app's receiver base; a command result broadcast
// by MiPushClient is handed to onReceiveRegisterResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_MESSAGE = "mipush_command_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast goes to onReceiveRegisterResult in this stub; MiPush also sends command
        // results to onCommandResult and delivers pushed messages.
        onReceiveRegisterResult(context, (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
