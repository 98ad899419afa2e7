/*
 * Connects a Cocos2d-x Lua game to a channel SDK reached through ElManager, and also reports
 * battery and GSM signal levels, copies text to the clipboard and hashes the app's signing
 * certificate. Lua calls the static methods with integer function handles and JSON strings.
 * parseParams turns those strings into Bundles, and results go back to Lua as JSON objects through
 * Cocos2dxLuaJavaBridgeEx. All state lives in static fields that every call shares: the activity,
 * the stored Lua handles and the latest battery and signal readings. setActivity must run before
 * initSDK and before any method that touches s_activity, and most SDK calls are posted to the main
 * looper.
 */
package com.meldelia.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.el.sdk.bean.CpuserDao;
import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.interfaces.SDKDockingInterface;
import com.el.sdk.management.ElManager;
import com.meldelia.lua.Cocos2dxLuaJavaBridgeEx;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouAiSDKHelper {

    /**
     * Every ElManager call, receiver registration and system-service lookup goes through this
     * activity, and it stays null until setActivity runs.
     */
    private static Activity s_activity;
    /**
     * Set to true only by the channel's sdk_initOnSuccess callback, so it shows whether the
     * channel SDK actually finished initialising.
     */
    private static boolean _bInitSdk;
    /**
     * Set to true at the end of initSDK's posted runnable, right after SDKinit returns, which may
     * be before the channel reports success; isInitSdk is the flag for that.
     */
    private static Boolean _isInited = false;

    /**
     * Holds a code from 0 to 4 written by MyPhoneStateListener; it is not a strength scale (see
     * the mapping there).
     */
    public static int singnalLevel = 0;

    /**
     * Lua handle stored by sdkLogin and invoked from sdk_loginOnSuccess; 0 means none has been
     * set.
     */
    private static int loginCallBack = 0;
    /**
     * Lua handle set through setLogoutCallback; the channel's logout callback calls it with an
     * empty JSON object.
     */
    private static int switchCallBack = 0;

    /**
     * Lua handle stored by setExitCallback, which releases the previous handle when it is
     * replaced.
     */
    private static int s_callback_exit = 0;
    /**
     * Created in initTelMgr; onResume and onPause switch its signal-strength subscription on and
     * off.
     */
    private static MyPhoneStateListener mListener = null;
    public static TelephonyManager mTelephonyManager = null;

    private static int batteryCallBack = 0;
    /**
     * Battery charge as an integer percentage, filled in by BatteryBroadcastReceiver.
     */
    public static int batteryLevel = 0;
    /**
     * A non-null value means the receiver is registered; initBatteryReceiver checks it to avoid
     * registering twice, and onDestroy clears it.
     */
    private static BatteryBroadcastReceiver batteryReceiver = null;
    private static IntentFilter batteryFilter = null;

    /**
     * Filled from the application meta-data in initSDK; a key that is missing there leaves the
     * value null rather than "".
     */
    private static String APP_ID = "";
    private static String OPEN_KEY = "";
    private static String PRODUCTNO = "";
    private static String REYUN_ID = "";
    private static int TOU_TIAO_ID = 0;

    /**
     * Reset to "" on each successful login; getBirthdayValue returns it to Lua.
     */
    private static String birthdayValue = "";

    /**
     * Created lazily by getInstance; its instance methods are reached only from runnables that
     * initSDK and sdkPay post to the main looper.
     */
    private static YouAiSDKHelper _instance = null;

    public static YouAiSDKHelper getInstance() {
        if (_instance == null) {
            _instance = new YouAiSDKHelper();
        }
        return _instance;
    }

    public static void setActivity(Activity activity) {
        s_activity = activity;
    }

    public static boolean isInitSdk() {
        return _bInitSdk;
    }

    /**
     * A null message is logged with a fixed marker instead of the text "null".
     */
    public static void LogDown(String msg) {
        if (msg == null) {
            Log.i("cocos", "log by YouAiSDKHelper -> 空");
        } else {
            Log.i("cocos", "log by YouAiSDKHelper -> " + msg);
        }
    }

    /**
     * Copies every top-level key into a Bundle as a string, because getString coerces values; for
     * example {"price":600} gives "600". Returns null when the text is not valid JSON.
     */
    private static Bundle parseParams(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            Bundle params = new Bundle();
            JSONArray names = json.names();
            int namesCount = names.length();
            for (int i = 0; i < namesCount; ++i) {
                String paramName = names.getString(i);
                String paramVal = json.getString(paramName);
                params.putString(paramName, paramVal);
            }
            return params;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An entry whose put throws is left out and the rest are still sent. bOnGLThread selects the
     * GL-thread or direct bridge call.
     */
    private static void callLuaFunctionWithString(int funHandlerID, HashMap<String, String> params, boolean bOnGLThread) {
        // An empty map produces {}, which is exactly what the logout callback sends.
        JSONObject oJson = new JSONObject();
        Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            try {
                oJson.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (bOnGLThread) {
            Cocos2dxLuaJavaBridgeEx.callLuaFunctionOnGLThread(funHandlerID, oJson);
        } else {
            Cocos2dxLuaJavaBridgeEx.callLuaFunction(funHandlerID, oJson);
        }
    }

    public static int getBatteryLevel() {
        return batteryLevel;
    }

    public static int getSingnalLevel() {
        return singnalLevel;
    }

    public Boolean isInited() {
        return _isInited;
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering hands the receiver the current
     * state at once and batteryLevel is filled without waiting for a change.
     */
    private void initBatteryReceiver(){

        if ( batteryReceiver != null)
            return;

        batteryReceiver = new BatteryBroadcastReceiver();
        batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        s_activity.registerReceiver(batteryReceiver, batteryFilter);
    }

    /**
     * Starts signal-strength callbacks to MyPhoneStateListener; onPause and onResume reuse the
     * same listener and manager.
     */
    private void initTelMgr(){

        mTelephonyManager = (TelephonyManager) s_activity.getSystemService(Context.TELEPHONY_SERVICE);
        //通过调用TelephonyManager的listen()方法实现系统的监听
        mListener = new MyPhoneStateListener();
        mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * Builds the callback object that the channel SDK calls later for init, login, logout, pay and
     * role events, then hands it to SDKinit.
     */
    private void initChannelSDK() {

        SDKDockingInterface sdkDockingInterface = new SDKDockingInterface() {
            @Override
            public void sdk_initOnSuccess(int i) {
                Log.e("elang_init",i+"---初始化成功");
                _bInitSdk = true;
            }

            @Override
            public void sdk_loginOnSuccess(CpuserDao cpuserDao) {
                LogDown("sdk_loginOnSuccess===" + cpuserDao);
                try {
                    JSONObject loginCallBackData = new JSONObject();
                    // The uid is sent as both "other" and "openId"; openID holds the same value
                    // and only appears in the log line.
                    String uid = cpuserDao.getUid();
                    String authToken = cpuserDao.getToken();
                    String openID = cpuserDao.getUid();

                    loginCallBackData.put("other", uid);
                    loginCallBackData.put("openId", uid);
                    loginCallBackData.put("token", authToken);
                    loginCallBackData.put("birthday", "");
                    birthdayValue = "";
                    loginCallBackData.put("userType", "0");
                    // Epoch seconds through integer division; for example 1700000000123 ms becomes
                    // 1700000000.
                    loginCallBackData.put("timestamp", System.currentTimeMillis() / 1000);

                    loginCallBackData.put("authState", 1);
                    // The handle is retained before every call, and the logout path below does the
                    // same.
                    Cocos2dxLuaJavaBridge.retainLuaFunction(loginCallBack);
                    Cocos2dxLuaJavaBridgeEx.callLuaFunctionOnGLThread(loginCallBack, loginCallBackData);
                    LogDown("登录成功 uid = " + uid + "; openId = " + openID + ";userType = 0" + ":timestamp = " + System.currentTimeMillis() / 1000);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Pay and role results from the channel are not passed on to Lua.
            @Override
            public void sdk_payOnsuccess(int i, String s, String s1) {

            }

            @Override
            public void sdk_loginoutOnsuccess(final int i) {
                // The channel's code i only goes to the log; Lua gets an empty object on the GL
                // thread.
                LogDown("sdk_loginoutOnsuccess 回调--" + i);
                HashMap<String,String> mapValue = new HashMap<String,String>();
                Cocos2dxLuaJavaBridge.retainLuaFunction(switchCallBack);
                callLuaFunctionWithString(switchCallBack, mapValue, true);

            }

            @Override
            public void sdk_releOnsuccess(int i) {

            }
        };
        //   渠道sdk初始化
        ElManager.getInstance().SDKinit(s_activity,true,sdkDockingInterface);

    }

    /**
     * All setup runs in one main-looper runnable, in this order: read meta-data, register the
     * battery receiver, start signal listening, initialise the channel SDK, then set _isInited.
     */
    public static void initSDK() {


        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                try {
                    // Without GET_META_DATA, metaData is not filled in. If the package is not
                    // found, APP_ID and OPEN_KEY stay "".
                    ApplicationInfo appInfo = s_activity.getPackageManager().getApplicationInfo(s_activity.getPackageName(), PackageManager.GET_META_DATA);
                    APP_ID = appInfo.metaData.getString("e_sdk_game_id");
                    OPEN_KEY = appInfo.metaData.getString("e_sdk_app_key");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                LogDown("饿狼 APP_ID :" + APP_ID + " OPEN_KEY : " + OPEN_KEY + " PRODUCTNO" + PRODUCTNO);

                getInstance().initBatteryReceiver();

                getInstance().initTelMgr();

                // 渠道 sdk 初始化
                getInstance().initChannelSDK();
                _isInited = true;
            }
        });
    }

    /**
     * Releases the previously stored handle, if there is one, before replacing it; 0 counts as "no
     * handle".
     */
    public static void setLogoutCallback(int callback) {

        LogDown("设置登出回调--");
        if (switchCallBack != 0){
            Cocos2dxLuaJavaBridge.releaseLuaFunction(switchCallBack);
        }
        switchCallBack = callback;
    }

    /**
     * 设置 退出 回调
     *
     * @param handleId
     */
    public static void setExitCallback(int handleId) {


        LogDown("设置 退出 回调");
        if (s_callback_exit != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(s_callback_exit);
        }
        s_callback_exit = handleId;
    }

    public static void sdkLogin(int callback) {

        LogDown("java调用登录接口");
        LogDown(" 调用登录接口 sdkLogin");
        // The handle is stored on the caller's thread before SDKlogin is posted, so it is already
        // in place when the channel reports a login.
        loginCallBack = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ElManager.getInstance().SDKlogin(s_activity);
            }
        });
    }

    public static void setBatteryCallback(int callback) {

        LogDown("设置电量回调--");
        if (batteryCallBack != 0){
            Cocos2dxLuaJavaBridge.releaseLuaFunction(batteryCallBack);
        }
        batteryCallBack = callback;
    }

    /**
     * Runs on the caller's thread and returns whatever ElManager reports, without posting to the
     * main looper.
     */
    public static String getGameChannelId() {
        /**
         * 获取渠道id
         */
        String marketId = ElManager.getInstance().getCustChannelid();
        LogDown("调用   java getGameChannelId" + "===" + marketId);
        return marketId;
    }

    public static String getBirthdayValue() {

        return birthdayValue;
    }

    /**
     * Must run on the main looper, which submitRoleData arranges, and expects the JSON keys named
     * below.
     */
    public static void upDateUserInfo(String dataStr) {

        JSONObject roleData = new JSONObject();
        Bundle roleInfo = parseParams(dataStr);
        // calltype, rolelevel, battlePower and vip must be decimal integer text: "12" gives 12,
        // while a missing or non-numeric value makes parseInt throw NumberFormatException.
        // serverid, createtime and diamond are parsed the same way inside the try, whose catch
        // handles only JSONException.
        String type = roleInfo.getString("calltype");
        String serverId = roleInfo.getString("serverid");
        String serverName = roleInfo.getString("servername");
        String roleid = roleInfo.getString("roleid");
        String rolename = roleInfo.getString("rolename");
        String rolesex = roleInfo.getString("rolesex");
        String rolelevel = roleInfo.getString("rolelevel");
        String vip = roleInfo.getString("vip");
        String battlePower = roleInfo.getString("battlePower");
        String partyId = roleInfo.getString("guildId");
        // A missing guildId becomes the text "0".
        if (partyId == null)
            partyId = "0";
        String partyName = roleInfo.getString("guildname");

        String diamond = roleInfo.getString("diamond");
        //角色创建时间
        String createTime = roleInfo.getString("createtime");

        try {
            roleData.put("type", type);
            roleData.put("zoneid", Integer.valueOf(serverId));
            roleData.put("zonename", serverName);
            roleData.put("roleid", roleid);
            roleData.put("rolename", rolename);
            roleData.put("professionid", "0");
            roleData.put("profession", "无");
            roleData.put("gender", rolesex);
            roleData.put("professionroleid", "0");
            roleData.put("professionrolename", "无");
            roleData.put("rolelevel", Integer.valueOf(rolelevel));
            roleData.put("power", Integer.valueOf(battlePower));
            roleData.put("vip", Integer.valueOf(vip));
            roleData.put("rolecreatetime", Integer.valueOf(createTime));
            roleData.put("balanceid", 1);
            roleData.put("balancename", "钻石");
            roleData.put("balancenum", Integer.valueOf(diamond));

            roleData.put("partyid", partyId);
            roleData.put("partyname", partyName);
            roleData.put("partyroleid", "0");
            roleData.put("partyrolename", "0");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        SdkRoleBean sdkBean = new SdkRoleBean();
        sdkBean.setType(Integer.parseInt(type));
        sdkBean.setRole_id(roleid);
        sdkBean.setRole_level(Integer.parseInt(rolelevel));
        sdkBean.setServer_id(serverId);
        sdkBean.setRole_name(rolename);
        sdkBean.setSname(serverName);
        sdkBean.setParty_name(partyName);
        sdkBean.setPower(Integer.parseInt(battlePower));
        // The last login time is the current epoch seconds narrowed to int.
        sdkBean.setLast_login_time((int) (System.currentTimeMillis() / 1000));
        sdkBean.setVip_level(Integer.parseInt(vip));
        /**
         *  SDK角色数据上报
         */
        ElManager.getInstance().SDKupRoleInfo(s_activity,sdkBean);
    }

    /**
     * 数据上报接口
     *
     * @param data 数据
     */
    public static void submitRoleData(final String data) {
        // data is final so the posted runnable can capture it; the parsing and reporting happen
        // later on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {//主线程执行
            @Override
            public void run() {

                upDateUserInfo(data);
            }
        });
    }

    /**
     * Runs on the main looper through sdkPay and turns the game's pay JSON into an SDKpayBean for
     * SDKpay.
     */
    public void sdkPayInMainLooper(final String dataStr) {

        LogDown("调用   java sdkPayInMainLooper");

        Bundle payInfo = parseParams(dataStr);
        String productCode = payInfo.getString("goodsId");
        String outOrderNo = payInfo.getString("orderid");
        // The order number carries the goods id, so orderid "A1" with goodsId "g6" becomes
        // "A1_g6".
        outOrderNo = outOrderNo + "_" + productCode;
        String productName = payInfo.getString("goodsName");
        String roleId = payInfo.getString("roleid");
        String roleName = payInfo.getString("rolename");
        String roleLevel = payInfo.getString("rolelevel");//角色等级

        String roleVip = payInfo.getString("viplevel");//角色VIP

        String roleServer_name = payInfo.getString("servername");

        String payTitle = payInfo.getString("payTitle");
        // price must be integer text, and integer division truncates it: "600" gives 6, "650" also
        // gives 6 and "99" gives 0.
        int sdkprice = Integer.parseInt(payInfo.getString("price"));
        sdkprice = sdkprice/100;
        String price = String.valueOf(sdkprice);


        String roleServerid = payInfo.getString("serverid");

        // The fields are joined with underscores, for example "3_1001_g6_xx"; a missing
        // smallChannleName adds the text "null".
        String custom_ext = roleServerid +"_"+roleId +"_"+productCode+"_"+payInfo.getString("smallChannleName");


        LogDown("orderid:" + outOrderNo);
        LogDown("orderName:" + productName);
        LogDown("userId:" + roleId);
        LogDown("productNo:" + PRODUCTNO);
        LogDown("price:" + sdkprice);
        LogDown("payTitle:" + payTitle);
        LogDown("goodsId:" + productCode);
        LogDown("userpara:" + custom_ext);
        LogDown("vip:" + roleVip);
        LogDown("rolelevel:" + roleLevel);

        SDKpayBean sdkPayBean = new SDKpayBean();
        sdkPayBean.setServer_id(roleServerid);
        sdkPayBean.setMoney(price);
        sdkPayBean.setSname(roleServer_name);
        sdkPayBean.setRole_id(roleId);
        sdkPayBean.setRole_name(roleName);
        sdkPayBean.setProduct_dest(payTitle);
        sdkPayBean.setProduct_id(productCode);
        sdkPayBean.setProduct_name(productName);
        // Every purchase is sent with a quantity of one.
        sdkPayBean.setProduct_num("1");
        sdkPayBean.setCp_order_no(outOrderNo);
        sdkPayBean.setRole_level(roleLevel);
        sdkPayBean.setVip_level(roleVip);
        sdkPayBean.setCp_ext(custom_ext);

        /**
         * SDK充值接口
         */
        ElManager.getInstance().SDKpay(s_activity,sdkPayBean);
    }

    /**
     * 调用sdk支付接口
     */
    public static void sdkPay(final String dataStr) {
        LogDown("调用   java sdkPay");

        LogDown("dataStr = " + dataStr);

        new Handler(Looper.getMainLooper()).post(new Runnable() {//主线程执行
            @Override
            public void run() {
                YouAiSDKHelper.getInstance().sdkPayInMainLooper(dataStr);

            }
        });
    }

    /**
     * These capability queries return fixed text values, which are all that Lua learns about the
     * channel here.
     */
    public static String getUserType() {
        /**
         * 获取该用户登陆的账号类型
         */

        return "0";
    }

    public static String isHasSwitchLogin() {
        /**
         * 该渠道是否有切换账号功能
         */
        return "true";
    }

    public static String isHasExitDialog() {
        /**
         *该渠道是否有自己的退出日志弹框
         */
        return "true";
    }

    public static String isHasLogout() {
        /**
         *判断当前账号渠道是否支持注销
         */
        return "true";
    }

    /**
     * Reports that there is no user center, and openChannelCenter only writes a log line.
     */
    public static Boolean hasChannelCenter() {
        /**
         * 是否存在渠道用户中心
         */
        return false;
    }

    public static void openChannelCenter() {
        LogDown("打开用户中心");
    }

    /**
     * 登出当前用户
     *
     * @param handleId 回调函数Id
     */
    public static void logout(int handleId) {
        LogDown("java调用logout接口");

        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                LogDown("切回 主 线程 调用 YDAccount.getInstance().logout()");

                ElManager.getInstance().SDKloguot(s_activity);
            }
        });

        setLogoutCallback(handleId);
    }

    /**
     * 切换账号
     *
     * @param handleId 回调函数Id
     */
    public static void switchAccount(int handleId) {
        LogDown("java调用switchAccount接口");
        logout(handleId);
    }

    /**
     * Posts SDKexit to the main looper; the exit handle is not called here.
     */
    private static void doGameExit() {
        /**
         * 游戏退出
         */
        LogDown("退出 游戏 ->  doGameExit ");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LogDown("切回 主 线程 调用 YDAccount.getInstance()" + "exit()");
                ElManager.getInstance().SDKexit(s_activity);
            }
        });
    }

    /**
     *  显示退出弹框
     * @param handleId callback handle
     */
    public static void showExitDialog(int handleId) {
        LogDown("调用showExitDialog接口");
            setExitCallback(handleId);
            doGameExit();
    }

    /**
     * Same exit flow as showExitDialog, but no handle is stored.
     */
    public static void exitGame() {
        LogDown("退出 游戏 ->  doGameExit ");
        doGameExit();
    }

    /**
     * The lifecycle forwarders below pass s_activity, not an activity from the caller, so
     * setActivity must have run before the first of them.
     */
    public static void onStart() {

        /**
         * 将 onStart 转发给渠道SDK
         */
        ElManager.getInstance().onStart(s_activity);
    }

    public static void onStop() {
        /**
         * 将 onStop 转发给渠道SDK
         */
        ElManager.getInstance().onStop(s_activity);
    }

    /**
     * Clearing batteryReceiver after unregistering lets a later initBatteryReceiver register it
     * again.
     */
    public static void onDestroy() {
        /**
         * 将 onDestroy 转发给渠道SDK
         */
        ElManager.getInstance().onDestroy(s_activity);

        s_activity.unregisterReceiver(batteryReceiver);
        batteryReceiver = null;
    }

    public static void onResume() {

        /**
         * 将 onResume 转发给渠道SDK
         */
        ElManager.getInstance().onResume(s_activity);
        // Re-enables signal-strength updates that onPause switched off. The first resume comes
        // before initSDK's posted setup, which then starts listening itself.
        if (mTelephonyManager != null)
            mTelephonyManager.listen(mListener,PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public static void onPause() {
        /**
         * 将 onPause 转发给渠道SDK
         */
        ElManager.getInstance().onPause(s_activity);
        // LISTEN_NONE stops updates while paused, so singnalLevel keeps its last value.
        mTelephonyManager.listen(mListener,PhoneStateListener.LISTEN_NONE);
    }

    public static void onRestart() {
        /**
         * 将 onRestart 转发给渠道SDK
         */
        ElManager.getInstance().onRestart(s_activity);
    }

    public static void onNewIntent(Intent newIntent) {
        /**
         * 将 onNewIntent 转发给渠道SDK
         */
        ElManager.getInstance().onNewIntent(s_activity,newIntent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        /**
         * 将 onActivityResult 转发给渠道SDK
         */
        ElManager.getInstance().onActivityResult(s_activity,requestCode,resultCode,intent);
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        /**
         * 将 onRequestPermissionsResult 转发给渠道SDK
         */
        ElManager.getInstance().onRequestPermissionsResult(s_activity,requestCode,permissions,grantResults);
    }

    public static int getCurLibVersion() {
        /**
         * 获取当前库版本，固定返回0
         */
        return 0;
    }

    /**
     * Both store switches return the text "1" rather than a boolean.
     */
    public static String geResourcesStoreOpen() {
        /**
         * 是否开启资源商店
         */
        return "1";
    }


    public static String getDiscountOpen() {
        /**
         * 是否开启折扣购买
         */
        return "1";
    }

    /**
     * There is no push token to report, so the result is always "".
     */
    public static String getPushToken() {
        /**
         * 推送token
         */
        return "";
    }

    /**
     * Converts GSM asu, where 99 means unknown, into codes: 2 or less and 99 give 1, 12 and up
     * give 2, 8 to 11 give 3, 5 to 7 give 4, and 3 to 4 give 0. For example asu 10 gives 3.
     */
    private static class MyPhoneStateListener extends PhoneStateListener {
        //重写onSignalStrengthsChanged，在其中完成信号强度的监听
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            //获取信号强度的编号
            int asu = signalStrength.getGsmSignalStrength();
            if( asu <= 2 || asu == 99 )
                singnalLevel = 1;
            else if( asu >= 12 )
                singnalLevel = 2;
            else if( asu >= 8  )
                singnalLevel = 3;
            else if( asu >= 5  )
                singnalLevel = 4;
            else singnalLevel = 0;
        }
    }

    /**
     * Multiplying before dividing keeps integer precision, so level 45 with scale 50 gives 90. A
     * missing level counts as 0 and a missing scale as 100.
     */
    static class BatteryBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if( Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {

                batteryLevel = intent.getIntExtra("level", 0 ) * 100 /
                        intent.getIntExtra("scale", 100 );
            }
        }
    }

    public static void applyPermission(){
    }

    /**
     * 将参数中的 msg 复制到剪贴板
     *
     * @param dataStr JSON 参数
     */
    public static void copyMsg(final String dataStr){

        Bundle params = parseParams(dataStr);
        final String msg = params.getString("msg");
        LogDown("android java begin to copy text msg = " + msg);
        Thread docopy = new Thread(new Runnable() {
            @Override
            public void run() {
                //主线程执行
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ClipboardManager clipboard = (ClipboardManager) s_activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(null, msg);
                        clipboard.setPrimaryClip(clip);
                        LogDown("android java copy text finish  msg = " + msg);
                    }
                });
            }
        });
        docopy.start();
    }

    //获取MD5加密
    public static String encryptionMD5(byte[] sig) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(sig);
            for (byte b : md.digest()) {
                if (Integer.toHexString(0xFF & b).length() == 1) {
                    sb.append("0");
                    sb.append(Integer.toHexString(0xFF & b));
                } else {
                    sb.append(Integer.toHexString(0xFF & b));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 获取应用签名
     */
    public static String getSignMd5Str() {

        try{
            PackageInfo packageInfo = s_activity.getPackageManager()
                    .getPackageInfo(s_activity.getPackageName(), PackageManager.GET_SIGNATURES);

            byte[] signature  = packageInfo.signatures[0].toByteArray();

            String signStr = encryptionMD5(signature);

            System.out.println("signStr :" + signStr);

            return signStr;
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }


        return "";
    }
}
