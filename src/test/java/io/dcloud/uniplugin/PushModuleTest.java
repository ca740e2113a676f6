/*
 * Covers PushModule's answers outside the per-brand success path: an unrecognised brand, a process
 * other than the main one, repeated initPush, a destroyed page, the joined init log, tokens
 * refreshed later through the Huawei and Honor services, and failures from the Xiaomi receiver and
 * the notification switch. Every test reads callback payloads by position. Index 0 is the initPush
 * answer, and later entries are broadcasts that arrived afterwards. Payloads go through fastjson's
 * toJSON, so fields can be read whatever object type the module passed.
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hihonor.push.sdk.HonorMessageService;
import com.huawei.hms.push.HmsMessageService;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.dcloud.uniplugin.push.PushHelper;
import io.dcloud.uniplugin.push.PushModule;
import io.dcloud.uniplugin.push.service.MyHonorMsgService;
import io.dcloud.uniplugin.push.service.MyHuaWeiMsgService;
import io.dcloud.uniplugin.push.utils.LocalCache;

@RunWith(RobolectricTestRunner.class)
public class PushModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Turns whatever object a callback received into a fastjson JSONObject so its fields can be
     * read by name.
     */
    private static JSONObject json(Object result) {
        return (JSONObject) JSON.toJSON(result);
    }

    @Test
    public void initPushOnAnotherBrandAnswersBrandUnknown() throws Exception {
        // samsung matches no vendor branch. The answer is therefore 99999 with action
        // brand_recognize and brand unknown, yet deviceInfo still names the phone.
        List<Object> results = PushBrandsTest.initPush("samsung");

        JSONObject result = json(results.get(0));
        assertEquals("99999", result.getString("code"));
        assertEquals("brand_recognize", result.getString("action"));
        assertEquals("unknown", result.getJSONObject("data").getString("brand"));
        assertTrue(result.getJSONObject("data").getString("deviceInfo").contains("samsung"));
    }

    @Test
    public void initPushOutsideTheMainProcessRegistersNothing() {
        // The only running process listed has this pid and the name package:push, so the current
        // process looks like the push process rather than the main one.
        ActivityManager.RunningAppProcessInfo push = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":push", android.os.Process.myPid(), null);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(push));
        List<Object> results = new ArrayList<>();

        UniHostExample.module(new PushModule(), UniHostExample.page()).initPush(new JSONObject(), results::add);

        // No settle is needed: the answer, code 0 with an errorMsg, has already arrived when
        // initPush returns, because nothing is registered.
        assertEquals("0", json(results.get(0)).getString("code"));
        assertTrue(json(results.get(0)).containsKey("errorMsg"));
    }

    @Test
    public void initPushAgainOrAfterThePageIsDestroyedAnswersEachBroadcastOnce() throws Exception {
        // The static PushHelper instance is cleared so that the registrations below start from a
        // new helper.
        ReflectionHelpers.setStaticField(PushHelper.class, "instance", null);
        PushModule module = UniHostExample.module(new PushModule(), UniHostExample.page());
        List<Object> results = new ArrayList<>();

        module.initPush(new JSONObject(), results::add);
        module.initPush(new JSONObject(), results::add);
        UniHostExample.settle();
        // Two initPush calls give two answers in total, one per registration. If each call added
        // its own listener, every broadcast would be answered twice and the count would be 4.
        assertEquals(2, results.size());

        module.onActivityDestroy();
        // After onActivityDestroy, a registration made through PushHelper directly must reach no
        // callback, so the count stays at 2.
        PushHelper.getInstance(app).init();
        UniHostExample.settle();
        assertEquals(2, results.size());
    }

    @Test
    public void readPushInitLogJoinsBrandRegisterAndSwitchLogs() throws Exception {
        // Registering as xiaomi writes the three logs read below; pushId is kept to look for it in
        // the register line.
        String pushId = json(PushBrandsTest.initPush("xiaomi").get(0)).getJSONObject("data").getString("pushId");
        // Every register broadcast must be addressed to the app's own package, which limits
        // delivery to receivers in this app.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (PushModule.ACTION_PUSH_REGISTER.equals(sent.getAction())) {
                assertEquals(app.getPackageName(), sent.getPackage());
            }
        }
        List<Object> results = new ArrayList<>();

        UniHostExample.module(new PushModule(), UniHostExample.page()).readPushInitLog(new JSONObject(), results::add);

        // The log holds the brand line, the register line and the switch line, joined by newlines
        // in that order.
        String[] lines = json(results.get(0)).getString("log").split("\n");
        assertEquals("识别品牌：xiaomi", lines[0]);
        assertTrue(lines[1].startsWith("xiaomi 推送注册成功") && lines[1].contains(pushId));
        assertEquals("通知开关打开成功！", lines[2]);
    }

    @Test
    public void refreshedTokensReachInitPushCallback() throws Exception {
        // samsung registers nothing itself, so entry 0 is the unknown-brand answer, and entries 1
        // and 2 can only come from the two services started below.
        List<Object> results = PushBrandsTest.initPush("samsung");

        // Starting the service as Android would hands the token to onNewToken; the module then
        // forwards it as a register answer under that vendor's brand.
        Robolectric.buildService(MyHuaWeiMsgService.class,
                new Intent().putExtra(HmsMessageService.EXTRA_TOKEN, "hw-token")).create().startCommand(0, 1);
        Robolectric.buildService(MyHonorMsgService.class, new Intent()
                .putExtra(HonorMessageService.EXTRA_TOKEN, "honor-token")
                .putExtra(HonorMessageService.EXTRA_DATA, "{\"title\":\"hi\"}")).create().startCommand(0, 1);
        UniHostExample.settle();

        assertEquals(3, results.size());
        assertRegistered(results.get(1), "huawei", "hw-token");
        assertRegistered(results.get(2), "honor", "honor-token");
        // The Honor data message is logged under this tag, with its JSON payload at the end of the
        // line.
        assertTrue(ShadowLog.getLogsForTag("Tekkaman_Push_Honor").get(0).msg.endsWith("{\"title\":\"hi\"}"));
    }

    private static void assertRegistered(Object result, String brand, String pushId) {
        assertEquals("00000", json(result).getString("code"));
        assertEquals(brand, json(result).getJSONObject("data").getString("brand"));
        assertEquals(pushId, json(result).getJSONObject("data").getString("pushId"));
    }

    @Test
    public void failuresReachCallbackAndSwitchLog() throws Exception {
        // With the app's notifications turned off, the switch request reports failure, and the
        // switch log starts with the failure text.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        List<Object> results = PushBrandsTest.initPush("xiaomi");
        assertTrue(LocalCache.getNotifySwitchLog(app).startsWith("通知开关打开失败！"));

        // A register command with code 22022 becomes a 99999 answer whose errorMessage joins the
        // code and the reason. A command other than register also gives 99999, but with only its
        // reason.
        sendMiPushResult(new MiPushCommandMessage("register", null, 22022, "invalid app key"));
        sendMiPushResult(new MiPushCommandMessage("set-alias", null, 0, "not a register result"));

        assertEquals(3, results.size());
        assertEquals("99999", json(results.get(1)).getString("code"));
        assertEquals("error_code = 22022 reason = invalid app key", json(results.get(1)).getString("errorMessage"));
        assertEquals("99999", json(results.get(2)).getString("code"));
        assertEquals("not a register result", json(results.get(2)).getString("errorMessage"));
    }

    private void sendMiPushResult(MiPushCommandMessage message) throws Exception {
        // The message travels as an extra of a broadcast limited to this package; settle then runs
        // the receiver and any work it posts.
        app.sendBroadcast(new Intent(MiPushClient.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        UniHostExample.settle();
    }
}
