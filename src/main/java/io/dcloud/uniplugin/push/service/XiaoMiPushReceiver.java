/*
 * Adapts Xiaomi push SDK callbacks to the plugin's registration flow. Only onReceiveRegisterResult
 * acts: it turns each command result into a PushRegisterEvent and passes it, with
 * PushModule.mContext, to PushUtils.sendRegisterEvent. That means the event depends on initPush
 * having run. The message and command callbacks are empty.
 */
package io.dcloud.uniplugin.push.service;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.dcloud.uniplugin.push.PushModule;
import io.dcloud.uniplugin.push.consts.Brand;
import io.dcloud.uniplugin.push.enent.PushRegisterEvent;
import io.dcloud.uniplugin.push.utils.PushUtils;

import java.util.List;

public class XiaoMiPushReceiver extends PushMessageReceiver {

    private static final String TAG = "Tekkaman_Push_Xiao_Mi";


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument, or null when the list is null or empty. For a successful
        // register command it is sent as the push id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        if ("register".equals(command)) {
            // Result code 0 means success. Any other code becomes a failure whose message joins
            // the code and the reason; for example, code 5 with reason "timeout" gives "error_code
            // = 5 reason = timeout", with an empty push id.
            if (message.getResultCode() == 0) {
                // 成功
                PushUtils.sendRegisterEvent(PushModule.mContext, new PushRegisterEvent(  Brand.XIAO_MI.getValue(),
                        true, "", cmdArg1, "在服务的回调中获取的PUSH_ID"));
            }else {
                // 失败
                PushUtils.sendRegisterEvent(PushModule.mContext, new PushRegisterEvent(  Brand.XIAO_MI.getValue(),
                        false, "error_code = " + message.getResultCode() + " reason = " +  message.getReason(), "","在服务的回调中获取的PUSH_ID失败"));
            }
        } else {
            // A command other than register is also reported as a failed registration, carrying
            // only the SDK's reason and an empty push id.
            PushUtils.sendRegisterEvent(PushModule.mContext, new PushRegisterEvent(  Brand.XIAO_MI.getValue(),
                    false, message.getReason(), "","在服务的回调中获取的PUSH_ID失败"));
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {

    }

    /**
     * 透传消息被应用接收的回调
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
