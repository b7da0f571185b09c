/*
 * Stand-in for the Cocos2d-x engine's Lua bridge (there is no Lua VM in this build): it keeps each
 * value handed to Lua, in order, as "key value", so that a run can show what Lua received.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    private static final List<String> sReceived = new ArrayList<>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        sReceived.add(luaFunctionId + " " + value);
        return 0;
    }

    public static List<String> getReceived() {
        return sReceived;
    }
}
