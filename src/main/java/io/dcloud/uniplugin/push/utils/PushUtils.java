/*
 * Helpers for the push plugin: detect the phone vendor, describe the device, check whether the
 * caller runs in the app's main process, and report a registration outcome. A PushRegisterEvent is
 * either broadcast to this app's own receivers by sendRegisterEvent or turned into a fastjson
 * JSONObject by buildPushInitJSApiResult. Brand detection relies on the private isMatchDevice,
 * which tests Build.BRAND and Build.MANUFACTURER.
 */
package io.dcloud.uniplugin.push.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hms.base.ui.LogUtil;

import io.dcloud.uniplugin.JSApiResult;
import io.dcloud.uniplugin.push.consts.Brand;
import io.dcloud.uniplugin.push.enent.PushRegisterEvent;

import java.util.HashMap;
import java.util.List;

public class PushUtils {
	//构建推送初始化结果返回结果
	public static JSONObject  buildPushInitJSApiResult(PushRegisterEvent event){
		// Data payload: brand, push ID, a multi-line device description and the event note; the
		// result code follows isRegisterSuccess.
		HashMap<String, Object> result = new HashMap<>();
		result.put("brand", event.getBrand());
		result.put("pushId", event.getPushId());
		result.put("deviceInfo", PushUtils.getDeviceInfo());
		result.put("note", event.getNote());
		JSApiResult jsApiResult = new JSApiResult();
		jsApiResult.setCode(event.isRegisterSuccess() ? JSApiResult.CODE_SUCCESS : JSApiResult.CODE_FAILURE)
				.setErrorMessage(event.getErrorMessage())
				.setAction(JSApiResult.ACTION_PUSH_REGISTER)
				.setData(result);
		// JSON.toJSON turns the JSApiResult bean into a fastjson structure; the cast relies on it
		// serialising to an object.
		return (JSONObject) JSON.toJSON(jsApiResult);
	}
	public static Brand getDeviceBrand(Context context) {
		// Checked first, and also true when the Honor push client reports support, even if the
		// build strings do not match. The first matching branch wins, so the order of these checks
		// decides the result when brand and manufacturer could match different vendors.
		if(isMatchDevice(Brand.HONOR.getValue()) || HonorPushClient.getInstance().checkSupportHonorPush(context)) {
			return Brand.HONOR;
		}
		if(isMatchDevice(Brand.XIAO_MI.getValue())) {
			return Brand.XIAO_MI;
		}
		if(isMatchDevice(Brand.HUA_WEI.getValue())) {
			return Brand.HUA_WEI;
		}
		if(isMatchDevice(Brand.OPPO.getValue())) {
			return Brand.OPPO;
		}
		if(isMatchDevice(Brand.VIVO.getValue())) {
			return Brand.VIVO;
		}
		if(isMatchDevice(Brand.MEI_ZU.getValue())) {
			return Brand.MEI_ZU;
		}
		if(isMatchDevice(Brand.ONE_PLUS.getValue())) {
			return Brand.ONE_PLUS;
		}
		return Brand.UNKNOWN;
	}
	public static String getDeviceBrand(){
		String deviceBrand = Build.BRAND;
		// Normalises a null or empty Build.BRAND to "" so callers can call toLowerCase without a
		// null check.
		return TextUtils.isEmpty(deviceBrand) ? "" : deviceBrand;
	}
	public static String getDeviceManufacturer(){
		String deviceManufacturer = Build.MANUFACTURER;
		return TextUtils.isEmpty(deviceManufacturer) ? "" : deviceManufacturer;
	}
	public static String getDeviceInfo(){
		StringBuilder  sb = new StringBuilder();
		sb.append("品牌名称：").append(Build.BRAND);
		sb.append("\n").append(" 设备型号：").append(Build.MODEL);
		sb.append("\n").append(" 系统版本号：").append(Build.VERSION.SDK_INT);
		sb.append("\n").append(" 系统版本名称：").append(Build.VERSION.RELEASE);
		sb.append("\n").append(" 处理器：").append(Build.BOARD);
		return sb.toString();
	}
	
	public static boolean isMainProcess(Context context) {
		ActivityManager am = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am
				.getRunningAppProcesses();
		// A process whose name equals the package name is the app's default main process; extra
		// processes get a suffixed name.
		String mainProcessName = context.getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			// Both the current pid and the name must match, so a secondary process of the same app
			// returns false.
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}
	private static boolean isMatchDevice(String str) {
		// Both strings are lowercased before a substring test, so the brand value passed in must
		// be written in lowercase to match.
		String deviceBrand = getDeviceBrand().toLowerCase();
		String deviceManufacturer = getDeviceManufacturer().toLowerCase();
		return deviceBrand.contains(str) || deviceManufacturer.contains(str);
	}

	public static void sendRegisterEvent(Context context, PushRegisterEvent event){
		Intent intent = new Intent();
		intent.setAction(JSApiResult.ACTION_PUSH_REGISTER);
		// Limiting the broadcast to this package delivers the event only to receivers inside this
		// app.
		intent.setPackage(context.getPackageName());
		// Accepted by putExtra, so PushRegisterEvent is Parcelable or Serializable and reaches
		// receivers as that extra.
		intent.putExtra("event",event);
		context.sendBroadcast(intent);
		LogUtil.e("Sample_Push_", event.toString());
	}

}
