/*
 * Stand-in for the Cocos engine's script bridge, which no registry serves: no script engine runs
 * here, so evalString logs the script it is handed.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJsBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
