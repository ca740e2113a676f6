/*
 * Exposes push setup to uni-app JavaScript. initPush stores the JS callback, registers MyReceiver
 * for the push_register and brand_recognize actions, and then starts PushHelper, but only in the
 * main process. MyReceiver takes a BrandRecognizeEvent or PushRegisterEvent from each broadcast's
 * "event" extra, saves a log line to LocalCache and forwards a JSON result to the stored callback.
 * readPushInitLog returns those cached log lines. The static mContext is set only by initPush and
 * is also passed by the Meizu and Xiaomi receivers to PushUtils.sendRegisterEvent, so those
 * receivers depend on initPush having run first.
 */
package io.dcloud.uniplugin.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.uniplugin.JSApiResult;
import io.dcloud.uniplugin.push.enent.BrandRecognizeEvent;
import io.dcloud.uniplugin.push.enent.PushRegisterEvent;
import io.dcloud.uniplugin.push.utils.LocalCache;
import io.dcloud.uniplugin.push.utils.PushUtils;

import java.util.HashMap;

import uni.dcloud.io.uniplugin_module.R;

/**
 * @description 推送模块
 */
public class PushModule extends UniModule {

    /**
     * Static so that vendor receivers outside this module can reach it. It stays null until the
     * first initPush call and is replaced on each later call.
     */
    public static Context mContext;

    // 初始化接收结果的回调
    private UniJSCallback initPushCallback;

    // 接收注册结果和品牌识别的广播，页面销毁或再次初始化时注销
    private MyReceiver myReceiver;

    /**
     * Stores the callback and registers for both local actions before the helper is started, so
     * result broadcasts it triggers already have a receiver. A receiver from an earlier call is
     * unregistered first, so each broadcast is answered once.
     */
    @UniJSMethod(uiThread = true)
    public void initPush(JSONObject options, UniJSCallback initPushCallback){
        mContext = mUniSDKInstance.getContext();
        this.initPushCallback = initPushCallback;

        // 注册广播的监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PUSH_REGISTER); // 注册成功/失败
        intentFilter.addAction(ACTION_BRAND_RECOGNIZE); // 设备品牌识别完成
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
        }
        myReceiver = new MyReceiver();
        // From Android 13 (TIRAMISU), a receiver registered at runtime must state whether it is
        // exported. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; older
        // versions register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(myReceiver, intentFilter);
        }

        // 只在主进程中初始化推送
        if(PushUtils.isMainProcess(mContext)){
            PushHelper.getInstance(mContext).init();
        }else{
            // Outside the main process the helper is never started, so this direct reply is the
            // only result JS gets. The receiver registered above stays in place until the activity
            // is destroyed.
            if(initPushCallback != null){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", "0");
                jsonObject.put("errorMsg", "初始化操作不是在主进程执行的！！！");
                initPushCallback.invoke(jsonObject);
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        // Clearing the field after unregistering means a later initPush or a second destroy won't
        // unregister the same receiver again.
        if (myReceiver != null) {
            mUniSDKInstance.getContext().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    @UniJSMethod(uiThread = true)
    public void readPushInitLog(JSONObject options, UniJSCallback callback){
        Context context = mUniSDKInstance.getContext();
        String pushRecognizeBrandLog =  LocalCache.getPushRecognizeBrandLog(context);
        String pushInitLog =  LocalCache.getPushInitLog(context);
        String notifySwitchLog =  LocalCache.getNotifySwitchLog(context);
        // The three cached parts are joined with newlines, brand log first; for example "A", "B",
        // "C" gives "A\nB\nC". Java string concatenation renders a null part as the text null.
        String log = pushRecognizeBrandLog + "\n" + pushInitLog + "\n" + notifySwitchLog;

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("log", log);
        callback.invoke(jsonObject);
    }

    /**
     * The same strings serve as the filter actions in initPush and the actions MyReceiver
     * dispatches on, so any sender must use exactly these values.
     */
    public static final String ACTION_PUSH_REGISTER = "push_register";
    public static final String ACTION_BRAND_RECOGNIZE = "brand_recognize";
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(ACTION_BRAND_RECOGNIZE.equals(action)){
                Object extra = intent.getSerializableExtra("event");
                // instanceof is also false when the extra is missing, so a broadcast without an
                // event is ignored.
                if(!(extra instanceof BrandRecognizeEvent)){
                    return;
                }
                BrandRecognizeEvent event = (BrandRecognizeEvent)extra;
                // An unsupported brand ends initialisation early: the device info is logged and
                // the callback gets a failure result carrying the brand and device info. A
                // supported brand only logs the brand name, and JS hears nothing until a register
                // event arrives.
                if(!event.isSupportedPush()){
                    LocalCache.savePushRecognizeBrandLog(mContext, "识别品牌：" + PushUtils.getDeviceInfo());
                    if(initPushCallback != null){
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("brand", event.getBrand());
                        data.put("deviceInfo", PushUtils.getDeviceInfo());
                        JSApiResult jsApiResult = new JSApiResult();
                        jsApiResult.setCode(JSApiResult.CODE_FAILURE).setAction(ACTION_BRAND_RECOGNIZE).setData(data);
                        JSONObject jsonObject = (JSONObject)JSON.toJSON(jsApiResult);
                        Log.e("Tekkaman", jsonObject.toJSONString());
                        initPushCallback.invoke(jsonObject);
                    }
                }else{
                    LocalCache.savePushRecognizeBrandLog(mContext, "识别品牌：" + event.getBrand());
                }
            }else if(ACTION_PUSH_REGISTER.equals(action)){
                Object extra = intent.getSerializableExtra("event");
                if(!(extra instanceof PushRegisterEvent)){
                    return;
                }
                PushRegisterEvent event = (PushRegisterEvent)extra;
                // The string resource is filled positionally with brand, the success or failure
                // text, error message, push id and note, so its placeholders must follow that
                // order.
                String pushInitLog = mContext.getString(
                        R.string.push_register_log_str,
                        event.getBrand(),
                        event.isRegisterSuccess() ? "成功" : "失败",
                        event.getErrorMessage(),
                        event.getPushId(),
                        event.getNote()
                );
                LocalCache.savePushInitLog(mContext, pushInitLog);

                if(initPushCallback != null){
                    // Each register event, whether success or failure, is forwarded through
                    // PushUtils.buildPushInitJSApiResult as the reply to the stored initPush
                    // callback.
                    JSON result = PushUtils.buildPushInitJSApiResult(event);
                    Log.e("Tekkaman", result.toJSONString());
                    initPushCallback.invoke(result);
                }
            }
        }
    }
}
