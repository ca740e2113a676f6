// Stand-in for the Meizu push SDK: the result of a registration.
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class RegisterStatus implements Serializable {
    private final String pushId;

    /**
     * Only the push id is kept in this stub; the Meizu status also carries a result code and
     * message.
     */
    public RegisterStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
