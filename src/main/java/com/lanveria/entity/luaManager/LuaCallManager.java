package com.lanveria.entity.luaManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Java 调用 Lua
 */
public class LuaCallManager {
    /**
     * Hands the value to the Lua function registered under the key, through the engine's bridge.
     */
    public static void callLua(int key, String value) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(key, value);
    }
}
