/*
 * Serializes the JSONObject with toString and passes the string to the Lua function behind the
 * handle.
 */
package com.meldelia.lua;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

/**
 * Hands a JSON answer, as a string, to the Lua function behind a handle. The caller retains the
 * handle before each call; the handle is released once the function has had its value.
 */
public class Cocos2dxLuaJavaBridgeEx {

    public static void callLuaFunction(int funHandlerID, JSONObject value) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funHandlerID, value.toString());
        // The release follows the call, so each retain pays for exactly one answer; a second call
        // on the same handle reaches a function that has already been released.
        Cocos2dxLuaJavaBridge.releaseLuaFunction(funHandlerID);
    }

    /**
     * Lua runs on the engine's GL thread, so the call is queued there.
     */
    public static void callLuaFunctionOnGLThread(final int funHandlerID, final JSONObject value) {
        // With the bridge on the GL thread, the caller returns before Lua has its value.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                callLuaFunction(funHandlerID, value);
            }
        });
    }
}
