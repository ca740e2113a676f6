package io.dcloud.uniplugin.push.service;

import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 * OPPO 推送消息回调服务
 */
public class MyOppoMsgService1 extends DataMessageCallbackService {
}
