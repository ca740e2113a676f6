/*
 * Holds one result sent to the JavaScript side: a status code, the action it answers, an error
 * text and a data map. It also defines constants for the success and failure codes and for the two
 * action names.
 */
package io.dcloud.uniplugin;

import java.util.HashMap;

/**
 * JSApi 协定
 */
public class JSApiResult {
    //成功
    public static final String CODE_SUCCESS = "00000";
    //失败
    public static final String CODE_FAILURE = "99999";

    /**
     * Action 定义
     */
    //初始化推送
    public static final String ACTION_PUSH_REGISTER = "push_register";
    //品牌鉴定
    public static final String ACTION_BRAND_RECOGNIZE = "brand_recognize";

    /**
     * 状态码
     */
    private String code;
    /**
     * 操作内容
     */
    private String action;
    /**
     * 错误信息
     */
    private String errorMessage;
    /**
     * 数据
     */
    private HashMap<String, Object> data;

    public String getAction() {
        return action;
    }

    public String getCode() {
        return code;
    }

    public HashMap<String, Object> getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public JSApiResult setAction(String action) {
        this.action = action;
        return this;
    }

    public JSApiResult setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Stores the given map itself, so later changes made by the caller show in this result. Each
     * setter returns this, allowing calls to be chained.
     */
    public JSApiResult setData(HashMap<String, Object> data) {
        this.data = data;
        return this;
    }

    public JSApiResult setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public JSApiResult(String code, String action, String errorMessage, HashMap<String, Object> data) {
        this.code = code;
        this.action = action;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    /**
     * Leaves all four fields null until the setters fill them in.
     */
    public JSApiResult() {
    }
}
