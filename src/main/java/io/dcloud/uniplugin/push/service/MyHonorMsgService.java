/*
 * Receives Honor push SDK callbacks. A new token is reported as a successful registration, and
 * data messages are only logged.
 */
package io.dcloud.uniplugin.push.service;

import android.util.Log;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import io.dcloud.uniplugin.push.consts.Brand;
import io.dcloud.uniplugin.push.enent.PushRegisterEvent;
import io.dcloud.uniplugin.push.utils.PushUtils;

public class MyHonorMsgService extends HonorMessageService {

    private static final String TAG = "Tekkaman_Push_Honor";

    @Override
    public void onNewToken(String pushToken) {
        // The service itself is the context here, so this path does not depend on
        // PushModule.mContext being set.
        PushUtils.sendRegisterEvent(this, new PushRegisterEvent(  Brand.HONOR.getValue(),
                true, "", pushToken, "在服务的回调中获取的PUSH_ID"));
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        Log.e(TAG, "HONOR_PUSH_MESSAGE_ARRIVED = " + msg.getData());
    }
}
