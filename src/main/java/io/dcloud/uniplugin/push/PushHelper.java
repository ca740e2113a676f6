/*
 * Registers the device with the push service that matches its detected phone brand and reports the
 * outcome as broadcasts. init does the work on a new thread: it detects the brand, broadcasts a
 * brand event, and runs that vendor's registration. The resulting token, register id or failure
 * reason is sent through PushUtils.sendRegisterEvent. For most brands it then turns on the
 * vendor's notification switch, and the switch outcome is written to a local log through
 * LocalCache. The object is a process-wide singleton holding the context it was first built with.
 */
package io.dcloud.uniplugin.push;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.channel.commonutils.android.Region;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.dcloud.uniplugin.JSApiResult;
import io.dcloud.uniplugin.push.consts.Brand;
import io.dcloud.uniplugin.push.enent.BrandRecognizeEvent;
import io.dcloud.uniplugin.push.enent.PushRegisterEvent;
import io.dcloud.uniplugin.push.utils.LocalCache;
import io.dcloud.uniplugin.push.utils.PushUtils;
import io.dcloud.uniplugin.push.utils.StringUtil;
import uni.dcloud.io.uniplugin_module.R;

public class PushHelper {
    /**
     * Single shared instance, created on first use and never replaced.
     */
    private static PushHelper instance;
    /**
     * Context from the first getInstance call; every SDK call, resource lookup and most broadcasts
     * use it.
     */
    private Context context;

    public static final String TAG = "Tekkaman_Push_";

    private PushHelper(Context context) {
        this.context = context;
    }

    /**
     * Once an instance exists, the context passed to later calls is ignored.
     */
    public static PushHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PushHelper(context);
        }
        return instance;
    }

    /**
     * 打开通知开关
     **/
    private void openNotificationSwitch(Brand brand) {
        // Asks the brand's SDK to enable notifications. Each SDK reports back through a callback,
        // which turns the outcome into a success or failure log line. Brands without a case here,
        // such as MEI_ZU and UNKNOWN, do nothing.
        try {
            switch (brand) {
                case XIAO_MI:
                    MiPushClient.turnOnPush(context, new MiPushClient.UPSTurnCallBack() {
                        @Override
                        public void onResult(MiPushClient.CodeResult codeResult) {
                            // Xiaomi reports success as result code 0. Any other code logs a
                            // failure with a null reason, which string concatenation writes as
                            // null.
                            if (codeResult.getResultCode() == 0L) {
                                saveNotifySwitchLog(true, null);
                            } else {
                                saveNotifySwitchLog(false, null);
                            }
                        }
                    });
                    break;

                // OPPO has no break, so it falls through to the ONE_PLUS branch, and both use the
                // Heytap switch.
                case OPPO:
                    // 国内OPPO通知开关同ONE_PLUS
                case ONE_PLUS:
                    HeytapPushManager.enableAppNotificationSwitch(new ISetAppNotificationCallBackService() {
                        @Override
                        public void onSetAppNotificationSwitch(int code) {
                            if (code == 0) {
                                saveNotifySwitchLog(true, null);
                            } else {
                                saveNotifySwitchLog(false, "");
                            }
                        }
                    });
                    break;

                case HUA_WEI:
                    HmsMessaging.getInstance(context).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                saveNotifySwitchLog(true, null);
                            } else {
                                // The failure text is taken from the task's exception message.
                                saveNotifySwitchLog(false, task.getException().getMessage());
                            }
                        }
                    });
                    break;

                case VIVO:
                    PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                        @Override
                        public void onStateChanged(int state) {
                            // State 0 counts as success; any other value is logged as state = N.
                            if (state == 0) {
                                saveNotifySwitchLog(true, null);
                            } else {
                                saveNotifySwitchLog(false, "state = " + state);
                            }
                        }
                    });
                    break;
                case HONOR:
                    HonorPushClient.getInstance().turnOnNotificationCenter(new HonorPushCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            saveNotifySwitchLog(true, null);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorString) {
                            // Honor failures log both the numeric code and the SDK's message.
                            saveNotifySwitchLog(false, "errorCode = " + errorCode + " errorMessage = " + errorString);
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A synchronous throw from any SDK call is caught here and logged with the brand
            // value. This path writes through PushModule.mContext rather than the stored context.
            LocalCache.saveNotifySwitchLog(PushModule.mContext, "打开(" + brand.getValue() + ")通知开关时发生错误!" + e.getMessage());
        }
    }

    /**
     * Writes one line to the notify-switch log: either a fixed success text or the failure text
     * followed by msg. For example, failure with state = 3 logs the failure text, a space, then
     * state = 3.
     */
    private void saveNotifySwitchLog(boolean success, String msg) {
        if (success) {
            LocalCache.saveNotifySwitchLog(context, "通知开关打开成功！");
        } else {
            LocalCache.saveNotifySwitchLog(context, "通知开关打开失败！ " + msg);
        }
    }

    public void init() {
        // Each call starts a new thread, so calling init twice repeats detection and registration.
        // The Huawei token fetch below is synchronous and runs on this thread rather than the
        // caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Brand brand = PushUtils.getDeviceBrand(context);
                // A recognised brand is reported as supported, so its brand log is written too.
                if (brand != Brand.UNKNOWN) {
                    // The event extra carries a BrandRecognizeEvent built from the brand value
                    // alone.
                    context.sendBroadcast(new Intent(JSApiResult.ACTION_BRAND_RECOGNIZE).putExtra("event", new BrandRecognizeEvent(brand.getValue())));
                }
                try {
                    switch (brand) {
                        // An unrecognised brand gets its own event with the flag false, and no
                        // registration is attempted.
                        case UNKNOWN:
                            Intent intent = new Intent();
                            intent.setAction(JSApiResult.ACTION_BRAND_RECOGNIZE);
                            intent.putExtra("event", new BrandRecognizeEvent(brand.getValue(), false));
                            context.sendBroadcast(intent);
                            break;
                        case XIAO_MI: // 小米
                            // The region is set to Global before registering, and the id and key
                            // come from string resources. The switch is turned on right away,
                            // without waiting for a registration result.
                            MiPushClient.setRegion(Region.Global);
                            MiPushClient.registerPush(context, context.getString(R.string.xiao_mi_app_id), context.getString(R.string.xiao_mi_app_key));
                            openNotificationSwitch(brand);
                            break;
                        case OPPO: // OPPO
                            // 国内 OPPO 和 ONE_PLUS 的推送通道都是一样的，处理方式也一样
                        case ONE_PLUS: // ONE_PLUS
                            // Registration runs only when the Heytap SDK reports push support;
                            // otherwise a failure event is sent from the else branch.
                            if (HeytapPushManager.isSupportPush(context)) {
                                HeytapPushManager.requestNotificationPermission();
                                HeytapPushManager.init(context, true);
                                HeytapPushManager.register(context, context.getString(R.string.oppo_app_key), context.getString(R.string.oppo_app_secret), new ICallBackResultService() {
                                    @Override
                                    public void onError(int errorCode, String errorMsg, String packageName, String miniProgramPkg) {
                                        PushUtils.sendRegisterEvent(PushModule.mContext, new PushRegisterEvent(brand.getValue(), false, "SDK INIT ERROR! errorCode = " + errorCode + " errorMsg = " + errorMsg, "", "在HELPER中获取PUSH_ID失败"));
                                    }

                                    @Override
                                    public void onRegister(int result, String registerId, String packageName, String propsJson) {
                                        // A successful registration sends the register id in the
                                        // event, and only then is the notification switch turned
                                        // on.
                                        PushUtils.sendRegisterEvent(PushModule.mContext, new PushRegisterEvent(brand.getValue(), true, "", registerId, "在HELPER中获取的PUSH_ID"));
                                        openNotificationSwitch(brand);
                                    }

                                    // These Heytap status callbacks are left empty, so unregister,
                                    // status and push-time reports are dropped.
                                    @Override
                                    public void onUnRegister(int i, String s, String s1) {

                                    }

                                    @Override
                                    public void onGetPushStatus(int i, int i1) {

                                    }

                                    @Override
                                    public void onSetPushTime(int i, String s) {

                                    }

                                    @Override
                                    public void onGetNotificationStatus(int i, int i1) {

                                    }
                                });
                            } else {
                                PushUtils.sendRegisterEvent(PushModule.mContext, new PushRegisterEvent(brand.getValue(), false, "设备不支持 oppo 推送", "", "PushHelper 中判断不支持"));
                            }
                            break;
                        case HUA_WEI:// 华为手机
                            // Fetches the token synchronously with the Huawei app id and the scope
                            // HCM. Only a token that StringUtil.isEmpty accepts as non-empty leads
                            // to a success event and the switch; otherwise a failure event is
                            // sent.
                            String token = HmsInstanceId.getInstance(context).getToken(context.getString(R.string.hua_wei_app_id), "HCM");
                            if (!StringUtil.isEmpty(token)) {
                                PushUtils.sendRegisterEvent(context, new PushRegisterEvent(brand.getValue(), true, "", token, "在HELPER中获取的PUSH_ID"));
                                openNotificationSwitch(brand);
                            } else {
                                PushUtils.sendRegisterEvent(context, new PushRegisterEvent(brand.getValue(), false, "", "", "在HELPER中获取PUSH_ID失败。可能是token过期，文档说可以在服务的 onNewToken的回调方法中获取"));
                            }
                            break;
                        case VIVO: // VIVO 手机
                            try {
                                // The config marks the privacy statement as agreed; initialize
                                // runs before getRegId asks for the id asynchronously.
                                PushConfig config = new PushConfig.Builder().agreePrivacyStatement(true).build();
                                PushClient.getInstance(context).initialize(config);
                                PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
                                    @Override
                                    public void onSuccess(String regId) {
                                        PushUtils.sendRegisterEvent(PushModule.mContext, new PushRegisterEvent(brand.getValue(), true, "", regId, "在HELPER中获取的PUSH_ID"));
                                        openNotificationSwitch(brand);
                                    }

                                    @Override
                                    public void onFail(Integer errCode) {
                                        PushUtils.sendRegisterEvent(PushModule.mContext, new PushRegisterEvent(brand.getValue(), false, "vivo sdk getRegId fail！code= " + errCode, "", ""));
                                    }
                                });
                            } catch (VivoPushException e) {
                                // VivoPushException adds its own error code to the message. Other
                                // exceptions from this block are caught by the next handler
                                // instead of the outer one.
                                PushUtils.sendRegisterEvent(PushModule.mContext, new PushRegisterEvent(brand.getValue(), false, "vivo sdk init error！errorMSG = " + e.getMessage() + " error_code = " + e.getCode(), "", ""));
                            } catch (Exception e) {
                                PushUtils.sendRegisterEvent(PushModule.mContext, new PushRegisterEvent(brand.getValue(), false, "vivo sdk init error！errorMSG = " + e.getMessage(), "", ""));
                            }
                            break;
                        case HONOR: //荣耀手机
                            // Honor init is followed directly by turning on the switch, and no
                            // register event is sent from here.
                            HonorPushClient.getInstance().init(context, true);
                            openNotificationSwitch(brand);
                            break;
                        case MEI_ZU: //魅族
                            // Meizu only registers, with ids from string resources; no event is
                            // sent and no switch is changed.
                            PushManager.register(context,context.getString(R.string.mei_zu_app_id),context.getString(R.string.mei_zu_app_key));
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Any exception that escapes a case, for example from the Huawei token call,
                    // becomes a failed register event carrying the exception message.
                    PushUtils.sendRegisterEvent(context, new PushRegisterEvent(brand.getValue(), false, "PUSH_INIT_EXCEPTION : " + e.getMessage(), "", ""));
                }
            }
        }).start();
    }
}
