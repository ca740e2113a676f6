/*
 * Carries the brand recognition outcome as a Serializable object, so that it can travel as the
 * "event" extra read by PushModule's receiver.
 */
package io.dcloud.uniplugin.push.enent;

import java.io.Serializable;

public class BrandRecognizeEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brand;
    private boolean isSupportedPush;

    /**
     * With the one-argument constructor the brand counts as supported. Only the two-argument
     * constructor can mark it unsupported.
     */
    public BrandRecognizeEvent(String brand){
        this(brand, true);
    }

    public String getBrand() {
        return brand;
    }

    public boolean isSupportedPush() {
        return isSupportedPush;
    }

    public BrandRecognizeEvent(String brand, boolean isSupportedPush){
        this.brand = brand;
        this.isSupportedPush = isSupportedPush;
    }
}
