/*
 * Receives Huawei HMS push callbacks and turns each new token into a successful PushRegisterEvent
 * for the plugin. The service's onCreate only writes a log line.
 */
package io.dcloud.uniplugin.push.service;

import android.os.Bundle;

import com.huawei.hms.base.ui.LogUtil;
import com.huawei.hms.push.HmsMessageService;

import io.dcloud.uniplugin.push.consts.Brand;
import io.dcloud.uniplugin.push.enent.PushRegisterEvent;
import io.dcloud.uniplugin.push.utils.PushUtils;

public class MyHuaWeiMsgService extends HmsMessageService {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("Tekkaman", "MyHuaWeiMsgService onCreate 被调用");
    }

    /**
     * 获取到推送token的回调
     *
     * @param token 推送token
     * @param bundle 未使用
     */
    @Override
    public void onNewToken(String token, Bundle bundle) {
        // Uses the service as the context, unlike the Meizu and Xiaomi receivers, so it doesn't
        // need initPush to have set PushModule.mContext.
        LogUtil.e("Tekkaman","MyHuaWeiMsgService onNewToken 被调用。 PUSH ID = " + token);
        // 发送注册回调事件
        PushUtils.sendRegisterEvent(this, new PushRegisterEvent(  Brand.HUA_WEI.getValue(),
                true, "", token, "在服务的回调中获取的PUSH_ID"));
    }

    private void refreshedTokenToServer(String token){

    }

}
