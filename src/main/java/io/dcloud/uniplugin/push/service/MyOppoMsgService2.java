package io.dcloud.uniplugin.push.service;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * OPPO 推送兼容消息回调服务
 */
public class MyOppoMsgService2 extends CompatibleDataMessageCallbackService {


}
