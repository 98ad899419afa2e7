/*
 * Stand-in for the channel's sign-in and billing SDK, which can't be had here. It signs a guest in
 * at once, reports init and logout, answers every order unpaid (it calls nothing back), and logs
 * what reaches it under the tag "ElManager".
 */
package com.el.sdk.management;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.el.sdk.bean.CpuserDao;
import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.interfaces.SDKDockingInterface;

import java.util.Arrays;
import java.util.UUID;

public class ElManager {

    private static final String TAG = "ElManager";
    private static final ElManager instance = new ElManager();

    private SDKDockingInterface dockingInterface;

    public static ElManager getInstance() {
        return instance;
    }

    public void SDKinit(Activity activity, boolean landscape, SDKDockingInterface sdkDockingInterface) {
        Log.i(TAG, "SDKinit landscape=" + landscape);
        dockingInterface = sdkDockingInterface;
        dockingInterface.sdk_initOnSuccess(1);
    }

    public void SDKlogin(Activity activity) {
        String uid = "guest_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        String token = UUID.randomUUID().toString();
        Log.i(TAG, "SDKlogin uid=" + uid);
        dockingInterface.sdk_loginOnSuccess(new CpuserDao(uid, token));
    }

    public void SDKloguot(Activity activity) {
        Log.i(TAG, "SDKloguot");
        dockingInterface.sdk_loginoutOnsuccess(1);
    }

    public void SDKexit(Activity activity) {
        Log.i(TAG, "SDKexit");
        activity.finish();
    }

    public void SDKpay(Activity activity, SDKpayBean sdKpayBean) {
        Log.i(TAG, "SDKpay " + sdKpayBean + " unpaid");
    }

    public void SDKupRoleInfo(Activity activity, SdkRoleBean sdkRoleBean) {
        Log.i(TAG, "SDKupRoleInfo " + sdkRoleBean);
    }

    public String getCustChannelid() {
        return "standin";
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
