/*
 * Stand-in for the Cocos2d-x engine's Lua bridge, which can't be had here. No Lua runs: it keeps a
 * retain count for each handle and logs the handle and the string its Lua function is given.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxLuaJavaBridge {

    private static final String TAG = "Cocos2dxLuaJavaBridge";
    private static final Map<Integer, Integer> retainCounts = new HashMap<Integer, Integer>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "call " + luaFunctionId + " " + value);
        // Always returns 0 and runs no Lua, unlike Cocos2d-x, which runs the Lua function and
        // returns its result.
        return 0;
    }

    public static synchronized int retainLuaFunction(int luaFunctionId) {
        int count = retainCounts.getOrDefault(luaFunctionId, 0) + 1;
        retainCounts.put(luaFunctionId, count);
        Log.i(TAG, "retain " + luaFunctionId + " count " + count);
        return count;
    }

    public static synchronized int releaseLuaFunction(int luaFunctionId) {
        int count = Math.max(retainCounts.getOrDefault(luaFunctionId, 0) - 1, 0);
        retainCounts.put(luaFunctionId, count);
        Log.i(TAG, "release " + luaFunctionId + " count " + count);
        return count;
    }
}
