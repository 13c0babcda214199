/*
 * Gives the SDK's script calls a runOnGLThread; runOnUiThread runs the work at once when the
 * caller is already on the UI thread and posts it otherwise.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

/**
 * The example game's activity, the host's part: the engine's activity runs script work on its GL
 * thread; with no engine here, runOnGLThread runs it on the UI thread.
 */
public class AppActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
