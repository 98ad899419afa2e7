/*
 * Checks YouAiSDKHelper against the stub channel and stub Lua bridge, reading results back from
 * ShadowLog. The bridge stub logs each Lua answer as "call <handle> <json>" and each release with
 * its count, and the ElManager stub logs every call it receives. Each test starts from setUp,
 * which registers a fresh activity and runs initSDK to completion, and ends with onDestroy. Work
 * the helper posts to the main looper happens only at idle(), so any assertion made before idle()
 * sees the state before that work.
 */
package com.meldelia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class YouAiSDKHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume before the helper sees it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        YouAiSDKHelper.setActivity(activity);
        YouAiSDKHelper.initSDK();
        // Runs the setup that initSDK posted, so each test starts with the channel initialised.
        idle();
    }

    @After
    public void tearDown() {
        // The lifecycle test shows that onDestroy unregisters the battery receiver that initSDK
        // registered.
        YouAiSDKHelper.onDestroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the messages for one tag in the order they were logged, or an empty list.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Returns the first channel message that starts with the prefix. Failing that, it throws with
     * every channel message, so a failure shows what did arrive.
     */
    private static String channelLog(String prefix) {
        for (String msg : logs("ElManager")) {
            if (msg.startsWith(prefix)) {
                return msg;
            }
        }
        throw new AssertionError("nothing reached the channel as " + prefix + ": " + logs("ElManager"));
    }

    /**
     * For handle 7, the prefix is "call 7 " and everything after it is parsed as JSON. The
     * trailing space keeps "call 70 ..." from matching handle 7.
     */
    private static JSONObject luaGot(int handle) throws Exception {
        for (String msg : logs("Cocos2dxLuaJavaBridge")) {
            if (msg.startsWith("call " + handle + " ")) {
                return new JSONObject(msg.substring(("call " + handle + " ").length()));
            }
        }
        throw new AssertionError("Lua handle " + handle + " got nothing: " + logs("Cocos2dxLuaJavaBridge"));
    }

    private void sendBattery(Intent intent) {
        // Sets the action on the caller's intent; idling then runs the registered receiver.
        activity.sendBroadcast(intent.setAction(Intent.ACTION_BATTERY_CHANGED));
        idle();
    }

    @Test
    public void initReadsMetaDataAndStartsChannel() throws Exception {
        // Clears the static _isInited flag and the telephony manager through reflection, because
        // setUp has already initialised them and the statics outlive a single call.
        Field inited = YouAiSDKHelper.class.getDeclaredField("_isInited");
        inited.setAccessible(true);
        inited.set(null, false);
        YouAiSDKHelper.mTelephonyManager = null;
        ShadowLog.clear();

        // The game's order: initSDK in onCreate, then onResume before the posted setup runs.
        YouAiSDKHelper.initSDK();
        YouAiSDKHelper.onResume();
        // The setup is still only posted here, so onResume arriving first leaves the helper
        // uninitialised.
        assertFalse(YouAiSDKHelper.getInstance().isInited());
        idle();

        assertTrue(YouAiSDKHelper.getInstance().isInited());
        assertTrue(YouAiSDKHelper.isInitSdk());
        // The first cocos line must carry the manifest meta-data values the helper read.
        assertTrue(logs("cocos").toString(), logs("cocos").get(0).contains("APP_ID :your_game_id OPEN_KEY : your_app_key"));
        channelLog("SDKinit");
    }

    @Test
    public void loginAnswersLuaWithUidAndToken() throws Exception {
        long before = System.currentTimeMillis() / 1000;
        YouAiSDKHelper.sdkLogin(7);
        idle();

        JSONObject answer = luaGot(7);
        // The channel stub's uid starts with "guest_", and the answer carries it under both openId
        // and other.
        assertTrue(answer.getString("openId").startsWith("guest_"));
        assertEquals(answer.getString("openId"), answer.getString("other"));
        assertFalse(answer.getString("token").isEmpty());
        assertEquals("", answer.getString("birthday"));
        assertEquals("0", answer.getString("userType"));
        assertEquals(1, answer.getInt("authState"));
        // The timestamp is in seconds and must fall within five seconds of the call.
        assertTrue(answer.getLong("timestamp") >= before && answer.getLong("timestamp") <= before + 5);
        assertEquals("", YouAiSDKHelper.getBirthdayValue());
        // After answering, the helper releases handle 7, bringing its count back to 0.
        assertTrue(logs("Cocos2dxLuaJavaBridge").contains("release 7 count 0"));
    }

    @Test
    public void logoutAndSwitchAccountAnswerTheLatestHandle() throws Exception {
        YouAiSDKHelper.logout(5);
        idle();
        channelLog("SDKloguot");
        // Logout answers Lua with an empty JSON object.
        assertEquals(0, luaGot(5).length());

        YouAiSDKHelper.switchAccount(6);
        // This is checked before idle: switchAccount releases the earlier handle 5 at once, so
        // only the latest handle stays held.
        assertTrue(logs("Cocos2dxLuaJavaBridge").contains("release 5 count 0"));
        idle();
        assertEquals(0, luaGot(6).length());
    }

    @Test
    public void exitRunsTheChannelExit() {
        YouAiSDKHelper.showExitDialog(9);
        // The exit is posted, so the activity is not finishing until the looper runs.
        assertFalse(activity.isFinishing());
        idle();

        channelLog("SDKexit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payBuildsTheChannelOrder() {
        // Here price is a JSON number rather than a string, and 650 must reach the channel as
        // money=6.
        YouAiSDKHelper.sdkPay("{\"goodsId\":\"g7\",\"orderid\":\"A1\",\"goodsName\":\"Gems\",\"roleid\":\"r1\","
                + "\"rolename\":\"Ann\",\"rolelevel\":\"12\",\"viplevel\":\"3\",\"servername\":\"S One\","
                + "\"payTitle\":\"60 gems\",\"price\":650,\"serverid\":\"s1\",\"smallChannleName\":\"ch\"}");
        idle();

        // The expected order shows the mapping: cp_order_no is orderid_goodsId ("A1_g7"), cp_ext
        // is serverid_roleid_goodsId_smallChannleName ("s1_r1_g7_ch"), payTitle becomes
        // product_dest, and product_num is always 1.
        assertEquals("SDKpay SDKpayBean{server_id=s1, money=6, sname=S One, role_id=r1, role_name=Ann, "
                + "product_dest=60 gems, product_id=g7, product_name=Gems, product_num=1, cp_order_no=A1_g7, "
                + "role_level=12, vip_level=3, cp_ext=s1_r1_g7_ch} unpaid", channelLog("SDKpay"));
    }

    @Test
    public void roleReportWithoutGuildIdReachesTheChannel() throws Exception {
        long before = System.currentTimeMillis() / 1000;
        YouAiSDKHelper.submitRoleData("{\"calltype\":\"2\",\"serverid\":\"3\",\"servername\":\"S3\",\"roleid\":\"r9\","
                + "\"rolename\":\"Bo\",\"rolesex\":\"1\",\"rolelevel\":\"40\",\"vip\":\"5\",\"battlePower\":\"12000\","
                + "\"guildname\":\"Wolves\",\"diamond\":\"300\",\"createtime\":\"1700000000\"}");
        idle();

        String report = channelLog("SDKupRoleInfo");
        // calltype becomes type, guildname becomes party_name, battlePower becomes power and vip
        // becomes vip_level. rolesex, diamond and createtime do not appear in the report.
        assertTrue(report, report.startsWith("SDKupRoleInfo SdkRoleBean{type=2, role_id=r9, role_level=40, server_id=3, "
                + "role_name=Bo, sname=S3, party_name=Wolves, power=12000, last_login_time="));
        assertTrue(report.endsWith(", vip_level=5}"));
        // Pulls out the digits after last_login_time=, which must be the current time in seconds
        // rather than createtime.
        long lastLogin = Long.parseLong(report.replaceAll(".*last_login_time=(\\d+).*", "$1"));
        assertTrue(lastLogin >= before && lastLogin <= before + 5);
    }

    @Test
    public void batteryLevelFollowsBroadcastsAndCallbackReleasesOld() {
        // Level 45 of scale 50 gives 45 * 100 / 50 = 90. A broadcast without scale reads level 30
        // as 30.
        sendBattery(new Intent().putExtra("level", 45).putExtra("scale", 50));
        assertEquals(90, YouAiSDKHelper.getBatteryLevel());
        sendBattery(new Intent().putExtra("level", 30));
        assertEquals(30, YouAiSDKHelper.getBatteryLevel());

        YouAiSDKHelper.setBatteryCallback(4);
        // Setting a new battery callback releases the old handle 4.
        YouAiSDKHelper.setBatteryCallback(8);
        assertTrue(logs("Cocos2dxLuaJavaBridge").contains("release 4 count 0"));
    }

    private static SignalStrength gsm(int asu) {
        // Inverts asu = (rssi + 113) / 2; for example, asu 5 gives rssi -103. Asu 99 stands for
        // unknown, so it becomes Integer.MAX_VALUE.
        int rssi = asu == 99 ? Integer.MAX_VALUE : asu * 2 - 113;
        return new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(rssi, 0, Integer.MAX_VALUE),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(),
                new CellSignalStrengthNr());
    }

    @Test
    public void signalLevelMapsAsuAndStopsWhilePaused() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Each pair is asu and expected level: 99 and asu 0 to 2 give 1, asu 3 to 4 give 0, 5 to 7
        // give 4, 8 to 11 give 3, and 12 and above give 2.
        int[][] asuToLevel = {{99, 1}, {2, 1}, {3, 0}, {4, 0}, {5, 4}, {7, 4}, {8, 3}, {11, 3}, {12, 2}, {31, 2}, {0, 1}};
        for (int[] pair : asuToLevel) {
            shadowOf(telephony).setSignalStrength(gsm(pair[0]));
            assertEquals("asu " + pair[0], pair[1], YouAiSDKHelper.getSingnalLevel());
        }

        YouAiSDKHelper.onPause();
        shadowOf(telephony).setSignalStrength(gsm(20));
        // While paused, the change to asu 20 is not seen, so the level stays at 1 from the last
        // asu 0.
        assertEquals(1, YouAiSDKHelper.getSingnalLevel());
        YouAiSDKHelper.onResume();
        shadowOf(telephony).setSignalStrength(gsm(20));
        // After onResume, the same asu 20 reads as level 2.
        assertEquals(2, YouAiSDKHelper.getSingnalLevel());
    }

    @Test
    public void lifecycleReachesChannelAndDestroyUnregistersBattery() {
        YouAiSDKHelper.onStart();
        YouAiSDKHelper.onRestart();
        YouAiSDKHelper.onNewIntent(new Intent("open"));
        YouAiSDKHelper.onActivityResult(1, Activity.RESULT_OK, null);
        YouAiSDKHelper.onRequestPermissionsResult(2, new String[] {"p"}, new int[] {0});
        YouAiSDKHelper.onStop();
        YouAiSDKHelper.onDestroy();
        // Each forwarded call must reach the channel. Request codes and results are logged as
        // numbers, with RESULT_OK as -1, and permissions and grants as arrays.
        for (String call : new String[] {"onStart", "onRestart", "onNewIntent", "onActivityResult 1 -1",
                "onRequestPermissionsResult 2 [p] [0]", "onStop", "onDestroy"}) {
            channelLog(call);
        }

        sendBattery(new Intent().putExtra("level", 10));
        // After onDestroy no receiver is left, so the broadcast is ignored and the level is not
        // 10.
        assertEquals(0, shadowOf(activity.getApplication()).getRegisteredReceivers().size());
        assertTrue(YouAiSDKHelper.getBatteryLevel() != 10);

        // A fresh initSDK registers the receiver again, so level 10 is read.
        YouAiSDKHelper.initSDK();
        idle();
        sendBattery(new Intent().putExtra("level", 10));
        assertEquals(10, YouAiSDKHelper.getBatteryLevel());
    }

    @Test
    public void channelFactsAreTheCodesAnswers() {
        // "standin" is the fixed id from the ElManager stub.
        assertEquals("standin", YouAiSDKHelper.getGameChannelId());
        assertEquals("0", YouAiSDKHelper.getUserType());
        assertEquals("true", YouAiSDKHelper.isHasSwitchLogin());
        assertEquals("true", YouAiSDKHelper.isHasExitDialog());
        assertEquals("true", YouAiSDKHelper.isHasLogout());
        assertFalse(YouAiSDKHelper.hasChannelCenter());
        assertEquals(0, YouAiSDKHelper.getCurLibVersion());
        assertEquals("1", YouAiSDKHelper.geResourcesStoreOpen());
        assertEquals("1", YouAiSDKHelper.getDiscountOpen());
        assertEquals("", YouAiSDKHelper.getPushToken());
    }

    @Test
    public void copyMsgPutsMsgOnClipboard() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        YouAiSDKHelper.copyMsg("{\"msg\":\"invite code 42\"}");
        for (int i = 0; i < 100 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void signMd5HashesFirstCertificateWithLeadingZeros() throws Exception {
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        // Only the first of the two signatures is hashed; the expected value is the MD5 of its
        // bytes.
        info.signatures = new Signature[] {new Signature("616263"), new Signature("00")};
        shadowOf(activity.getPackageManager()).installPackage(info);

        // Every byte prints as two hex digits, leading zero included, so the result is always 32
        // characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", YouAiSDKHelper.getSignMd5Str());
        // Empty input still yields the standard 32-digit MD5 of no bytes.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", YouAiSDKHelper.encryptionMD5(new byte[0]));
    }

    @Test
    public void logDownLogsUnderCocos() {
        YouAiSDKHelper.LogDown("hello");
        YouAiSDKHelper.LogDown(null);
        assertEquals("log by YouAiSDKHelper -> hello", logs("cocos").get(logs("cocos").size() - 2));
        // A null message is logged with the fixed text after the prefix instead of failing.
        assertEquals("log by YouAiSDKHelper -> 空", logs("cocos").get(logs("cocos").size() - 1));
    }
}
