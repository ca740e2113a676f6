/*
 * Adapts Meizu push SDK callbacks to the plugin's registration flow. Only onRegisterStatus reports
 * anything; it sends a PushRegisterEvent through PushUtils.sendRegisterEvent using
 * PushModule.mContext. The other status callbacks are empty, and the notification callbacks pass
 * straight to the SDK superclass.
 */
package io.dcloud.uniplugin.push.service;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import io.dcloud.uniplugin.push.PushModule;
import io.dcloud.uniplugin.push.consts.Brand;
import io.dcloud.uniplugin.push.enent.PushRegisterEvent;
import io.dcloud.uniplugin.push.utils.PushUtils;

public class MeiZuPushReceiver extends MzPushMessageReceiver {

    private static final String TAG = "Tekkaman_Push_MEI_ZU";

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationArrived(context, mzPushMessage);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationClicked(context, mzPushMessage);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // Sends registerSuccess true and an empty error message, with the push id taken from
        // registerStatus. It uses PushModule.mContext rather than the callback's context, so the
        // event depends on initPush having set that field.
        PushUtils.sendRegisterEvent(PushModule.mContext, new PushRegisterEvent(  Brand.MEI_ZU.getValue(),
                true, "", registerStatus.getPushId(), "在服务的回调中获取的PUSH_ID"));
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        pushSwitchStatus.isSwitchNotificationMessage();
        pushSwitchStatus.isSwitchThroughMessage();
    }
}
