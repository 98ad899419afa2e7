/*
 * Forwards the activity's lifecycle to YouAiSDKHelper. onCreate registers the activity and then
 * starts the SDK. Every later callback first runs the Activity's own handling through super and
 * then passes the same arguments to the helper method of the same name.
 */
package com.meldelia.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meldelia.sdk.YouAiSDKHelper;

/**
 * Does what the game's activity does for the library: hands itself over, starts the SDK and
 * forwards its lifecycle.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is handed over before initSDK, and the test's setUp keeps the same order.
        YouAiSDKHelper.setActivity(this);
        YouAiSDKHelper.initSDK();
    }

    @Override
    protected void onStart() {
        super.onStart();
        YouAiSDKHelper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YouAiSDKHelper.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YouAiSDKHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouAiSDKHelper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        YouAiSDKHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YouAiSDKHelper.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YouAiSDKHelper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The arguments pass through unchanged, so the channel sees the game's request and result
        // codes; the test expects "onActivityResult 1 -1" for RESULT_OK.
        YouAiSDKHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YouAiSDKHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
