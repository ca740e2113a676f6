// Stand-in for the Meizu push SDK: the app's receiver base; a RegisterStatus broadcast by
// PushManager is handed to onRegisterStatus.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_REGISTER_STATUS = "mz_register_status";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast is handled as a register result in this stub, while the Meizu SDK sends
        // unregister, tag, alias, switch and notification events to their own callbacks.
        onRegisterStatus(context, (RegisterStatus) intent.getSerializableExtra(EXTRA_REGISTER_STATUS));
    }

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);
}
