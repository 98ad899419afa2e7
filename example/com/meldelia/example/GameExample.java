/*
 * Drives GameActivity under Robolectric the way the game does. setup() runs create, start and
 * resume, and then the test makes the helper calls Lua would make: login, role report, payment,
 * clipboard copy, battery and signal, channel facts, account switch, lifecycle replays and exit.
 * After each call, step drains the main looper and prints only the new log lines from the helper
 * and the two stubs, so the output reads as a transcript. Nothing is asserted, and the handle
 * numbers are arbitrary; they only mark lines in the bridge stub's log.
 */
package com.meldelia.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.meldelia.sdk.YouAiSDKHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part under Robolectric: runs GameActivity through its lifecycle and makes the
 * calls that the Lua scripts make, then prints what reached Lua and the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Holds the index of the next ShadowLog entry not yet printed, so each step prints only what
     * was logged since the previous one.
     */
    private int printed = 0;

    private void step(String title) {
        // Idling first runs any work the helper posted to the main looper, so its log lines exist
        // before they are printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + title);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            // Only the helper's own tag and the two stub tags are shown; other framework logging
            // is skipped.
            if (item.tag.equals("cocos") || item.tag.equals("ElManager") || item.tag.equals("Cocos2dxLuaJavaBridge")) {
                System.out.println("   " + item.tag + ": " + item.msg);
            }
        }
    }

    @Test
    public void run() throws Exception {
        // setup() has already run onCreate, so setActivity and initSDK have been called here.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = game.get();
        step("create, start, resume; isInitSdk=" + YouAiSDKHelper.isInitSdk()
                + " isInited=" + YouAiSDKHelper.getInstance().isInited());

        // No Lua runs, so handle 3 is just a number; it appears again only if the helper answers
        // or releases it.
        YouAiSDKHelper.setLogoutCallback(3);
        YouAiSDKHelper.sdkLogin(1);
        step("sdkLogin(1)");

        YouAiSDKHelper.submitRoleData("{\"calltype\":\"1\",\"serverid\":\"12\",\"servername\":\"North\",\"roleid\":\"8801\","
                + "\"rolename\":\"Mira\",\"rolesex\":\"0\",\"rolelevel\":\"23\",\"vip\":\"2\",\"battlePower\":\"5400\","
                + "\"guildname\":\"Owls\",\"diamond\":\"120\",\"createtime\":\"1765000000\"}");
        step("submitRoleData");

        // In the pay test a price of 650 reaches the channel as money=6. The order number and the
        // extra field are built from orderid, goodsId, serverid, roleid and smallChannleName.
        YouAiSDKHelper.sdkPay("{\"goodsId\":\"gem_60\",\"orderid\":\"O20261216\",\"goodsName\":\"60 gems\","
                + "\"roleid\":\"8801\",\"rolename\":\"Mira\",\"rolelevel\":\"23\",\"viplevel\":\"2\",\"servername\":\"North\","
                + "\"payTitle\":\"60 gems\",\"price\":\"600\",\"serverid\":\"12\",\"smallChannleName\":\"main\"}");
        step("sdkPay");

        YouAiSDKHelper.copyMsg("{\"msg\":\"room 7\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Polls for up to 100 rounds of 10 ms, about one second, idling each time, because the
        // clip is set only after posted work runs. If nothing arrives, getPrimaryClip returns null
        // and the next line throws.
        for (int i = 0; i < 100 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        step("copyMsg; clipboard=" + clipboard.getPrimaryClip().getItemAt(0).getText());

        YouAiSDKHelper.setBatteryCallback(4);
        // The test shows level 45 of scale 50 read as 90, so 40 of 50 here should read as 80.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40).putExtra("scale", 50));
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // An rssi of -93 dBm is asu (-93 + 113) / 2 = 10. The test's table maps asu 8 to 11 to
        // level 3, so getSingnalLevel should print 3. Integer.MAX_VALUE marks the timing advance
        // as unavailable.
        shadowOf(telephony).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(),
                new CellSignalStrengthGsm(-93, 0, Integer.MAX_VALUE), new CellSignalStrengthWcdma(),
                new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr()));
        step("battery broadcast and signal change");
        System.out.println("   getBatteryLevel=" + YouAiSDKHelper.getBatteryLevel()
                + " getSingnalLevel=" + YouAiSDKHelper.getSingnalLevel());

        // With the ElManager stub, the test pins these as "standin", "0", "true" three times,
        // false, 0, "1", "1" and an empty push token.
        System.out.println("   getGameChannelId=" + YouAiSDKHelper.getGameChannelId()
                + " getUserType=" + YouAiSDKHelper.getUserType()
                + " isHasSwitchLogin=" + YouAiSDKHelper.isHasSwitchLogin()
                + " isHasExitDialog=" + YouAiSDKHelper.isHasExitDialog()
                + " isHasLogout=" + YouAiSDKHelper.isHasLogout()
                + " hasChannelCenter=" + YouAiSDKHelper.hasChannelCenter()
                + " getCurLibVersion=" + YouAiSDKHelper.getCurLibVersion()
                + " geResourcesStoreOpen=" + YouAiSDKHelper.geResourcesStoreOpen()
                + " getDiscountOpen=" + YouAiSDKHelper.getDiscountOpen()
                + " getPushToken=\"" + YouAiSDKHelper.getPushToken() + "\"");
        step("channel facts");

        YouAiSDKHelper.switchAccount(5);
        step("switchAccount(5)");

        game.newIntent(new Intent("com.meldelia.example.PUSH"));
        activity.onActivityResult(100, -1, null);
        activity.onRequestPermissionsResult(200, new String[] {"android.permission.CAMERA"}, new int[] {0});
        // Each transition reaches the helper through GameActivity's overrides, so the channel stub
        // logs onPause, onStop, onRestart, onStart and onResume in turn.
        game.pause().stop().restart().resume();
        step("newIntent, activity result, permissions, pause, stop, restart");

        YouAiSDKHelper.showExitDialog(6);
        step("showExitDialog(6)");
        // This prints after step has idled, so the exit posted by showExitDialog has already
        // called finish.
        System.out.println("   finishing=" + activity.isFinishing());
        // The activity is paused and stopped before destroy, as Android requires; onDestroy then
        // reaches the helper.
        game.pause().stop().destroy();
        step("destroy");
    }
}
