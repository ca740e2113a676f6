// Stand-in for the Heytap push SDK: the notification switch callback; 0 is success.
package com.heytap.msp.push.callback;

public interface ISetAppNotificationCallBackService {
    void onSetAppNotificationSwitch(int responseCode);
}
