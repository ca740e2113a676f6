/*
 * Stores and reads push-related strings (device brand, push registration ID, registration config
 * and several diagnostic logs) in one private SharedPreferences file named by GENERAL_PREFERENCE.
 * Each value has a getter and a saver that share one private key, and every method opens the same
 * file through getSharedPreferences, so any two methods that use the same key see each other's
 * data. Nothing is cached in memory here, so each call reads or writes through the Android
 * preferences API.
 */
package io.dcloud.uniplugin.push.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalCache {
	/**
	 * Key constants are the actual names stored in the preferences file, so renaming a key's
	 * string value makes previously saved data unreadable under the new name.
	 */
	private static final String BRAND = "brand";//手机品牌
	private static final String PUSH_ID = "push_id";//推送注册ID
    private static final String NOTIFY_SWITCH_LOG = "notify_switch_log";//用户是否有打开该应用的通知权限
    private static final String DEBUG_LOG = "debut_log";//开发者自定义的日志内容
    private static final String PUSH_CONFIG = "push_config";//推送注册配置信息
    private static final String PUSH_INIT_LOG = "push_init_log";//初始化推送时的日志
    private static final String PUSH_RECOGNIZE_BRAND = "push_recognize_brand";//识别品牌时的日志
    /**
     * 用于保存信息的公共SharedPreferences名称
     */
    public static final String GENERAL_PREFERENCE = "general_preference";
    public static String getBrand(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        // Returns an empty string when nothing has been saved yet, so callers cannot tell "never
        // saved" from "saved as empty".
        return sharedPreferences.getString(BRAND, "");
    }
    public static String getNotifySwitchLog(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        return sharedPreferences.getString(NOTIFY_SWITCH_LOG, "");
    }
    public static String getPushConfig(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        return sharedPreferences.getString(PUSH_CONFIG, "");
    }
    public static String getPushID(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        return sharedPreferences.getString(PUSH_ID, "");
    }
    public static String getPushInitLog(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        return sharedPreferences.getString(PUSH_INIT_LOG, "");
    }
    public static String getPushRecognizeBrandLog(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        return sharedPreferences.getString(PUSH_RECOGNIZE_BRAND, "");
    }
    /**
     * Opens the named file with MODE_PRIVATE, which keeps it readable and writable only by this
     * app's user ID.
     */
    private static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    public static void saveBrand(Context context,String brand) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Passing null stores null; the getters then return null, not the "" default, because the
        // key exists.
        editor.putString(BRAND, brand);
        // commit() writes to disk synchronously before returning, so this blocks the calling
        // thread; its boolean success result is discarded.
        editor.commit();
    }
    public static void saveNotifySwitchLog(Context context,String notifySwitch) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(NOTIFY_SWITCH_LOG, notifySwitch);
        editor.commit();
    }
    public static void savePushConfig(Context context,String pushConfig) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PUSH_CONFIG, pushConfig);
        editor.commit();
    }
    public static void savePushID(Context context,String pushId) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PUSH_ID, pushId);
        editor.commit();
    }
    public static void savePushInitLog(Context context,String pushInitLog) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PUSH_INIT_LOG, pushInitLog);
        editor.commit();
    }
    public static void savePushRecognizeBrandLog(Context context,String pushRecognizeBrand) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, GENERAL_PREFERENCE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PUSH_RECOGNIZE_BRAND, pushRecognizeBrand);
        editor.commit();
    }
}
