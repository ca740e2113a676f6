// Stand-in for the Meizu push SDK: the state of the push switches; the stand-in sends none.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
    /**
     * Never set in this stub, so both getters always return false; Meizu reports the actual switch
     * states.
     */
    private boolean switchNotificationMessage;
    private boolean switchThroughMessage;

    public boolean isSwitchNotificationMessage() {
        return switchNotificationMessage;
    }

    public boolean isSwitchThroughMessage() {
        return switchThroughMessage;
    }
}
