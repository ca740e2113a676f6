/*
 * Lists the recognised phone brands. Each brand's lowercase value is the string placed in the
 * brand field of push events.
 */
package io.dcloud.uniplugin.push.consts;

public enum Brand {
    UNKNOWN("unknown"),
    XIAO_MI("xiaomi"),
    HUA_WEI("huawei"),
    HONOR("honor"),
    OPPO("oppo"),
    VIVO("vivo"),
    MEI_ZU("meizu"),
    ONE_PLUS("oneplus");

    private String value;

     Brand(String value){
        this.value = value;
    }

    public String getValue(){
        return this.value;
    }
}
