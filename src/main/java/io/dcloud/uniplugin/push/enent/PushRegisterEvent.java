/*
 * Carries one vendor's push registration outcome as a Serializable object. Vendor services and
 * receivers build it and pass it to PushUtils.sendRegisterEvent, and PushModule's receiver formats
 * its fields into the init log and the JS result.
 */
package io.dcloud.uniplugin.push.enent;

import java.io.Serializable;

public class PushRegisterEvent implements Serializable {

    /**
     * Fixed so that a serialized instance can still be read by the receiver after the class gains
     * fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Holds a Brand value string such as "xiaomi".
     */
    private String brand;
    // 注册是否成功
    private boolean registerSuccess;
    /**
     * The vendor classes in this code pass an empty string on success and a reason text on
     * failure.
     */
    private String errorMessage;
    // 收到的推送的ID
    private String pushId;
    // 时机及场景描述
    private String note;

    public PushRegisterEvent(String brand, boolean registerSuccess, String errorMessage, String pushId, String note){
        this.brand = brand;
        this.registerSuccess = registerSuccess;
        this.errorMessage = errorMessage;
        this.pushId = pushId;
        this.note = note;
    }

    public String getBrand() {
        return brand;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getNote() {
        return note;
    }

    public String getPushId() {
        return pushId;
    }

    public boolean isRegisterSuccess() {
        return registerSuccess;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setRegisterSuccess(boolean registerSuccess) {
        this.registerSuccess = registerSuccess;
    }

    @Override
    public String toString() {
        // Puts each field on its own line, so logged events are readable as a block.
        return "PushRegisterEvent{" +
                "brand='" + brand + '\'' +
                "\n, registerSuccess=" + registerSuccess +
                "\n, errorMessage='" + errorMessage + '\'' +
                "\n, pushId='" + pushId + '\'' +
                "\n, note='" + note + '\'' +
                "\n}";
    }
}
