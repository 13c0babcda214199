/*
 * Holds the helpers the SDK tests share: resource ids by name, the script's messages from the
 * bridge's log, the window manager's views and a text search through a view tree. Three launch
 * steps build on each other: launchAndCancel, then throughHealthNotice, then startGame. assetsWith
 * and ConfigApp give a test its own phn_config. The test sets ConfigApp.assets before the launch
 * and clears it once setup has read the file.
 */
package com.galmelia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmelia.example.Device;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** What the tests share: ids by name, the script's messages, overlays, and the way to the game. */
final class Harness {
    private Harness() {
    }

    static int id(Activity activity, String name) {
        // getIdentifier gives 0 for a name with no id, and findViewById(0) finds nothing.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** The messages that reached the script, through the engine stand-in. */
    static List<String> script() {
        List<String> messages = new ArrayList<>();
        // Every message logged under the bridge's tag during the test counts, in the order the log
        // holds them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static String js(String type, String msg) {
        // Builds the exact text the bridge logs, e.g. js("showNative", "true") gives
        // AndroidJsb.JavaToJs('showNative','true').
        return "AndroidJsb.JavaToJs('" + type + "','" + msg + "')";
    }

    /** The views added to the activity's window manager: its own, its dialogs' and overlays. */
    static List<View> windows(Activity activity) {
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        return windowManager.getViews();
    }

    /** The view under root that shows this text. */
    static View withText(View root, String text) {
        // Searches depth first and returns the first match in child order; contentEquals compares
        // only the characters, so spans in the text do not matter.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The instanceof check in the loop condition makes a view that is not a group end the
        // search at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first launch with the consent cancelled, which sets the SDK up at once. */
    static PhnSplashActivity launchAndCancel() {
        PhnSplashActivity splash = Device.launch();
        ShadowDialog.getLatestDialog().findViewById(id(splash, "cancel")).performClick();
        return splash;
    }

    /** A launch with the consent cancelled, until the health notice has shown. */
    static void throughHealthNotice() {
        launchAndCancel();
        // The next activity starts at 1500 ms and not at 1400 ms, so this is the least time that
        // gets past the notice.
        Device.pass(1500);
    }

    /** The first launch, cancelled consent, and the system starting the splash ad and the game. */
    static Activity startGame() throws Exception {
        throughHealthNotice();
        // The first started activity is the splash ad; 3000 ms later it has started the game,
        // which the second call builds.
        Device.startNextActivity();
        Device.pass(3000);
        return Device.startNextActivity();
    }

    /** Assets holding only phn_config with this text, or nothing when it is null. */
    static AssetManager assetsWith(String phnConfig) throws Exception {
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // A null config still writes one entry, the text "null" from String.valueOf under
            // assets/other, so the APK is valid but holds no phn_config.
            zip.putNextEntry(new ZipEntry(phnConfig == null ? "assets/other" : "assets/phn_config"));
            zip.write(String.valueOf(phnConfig).getBytes("UTF-8"));
            zip.closeEntry();
        }
        AssetManager assets = AssetManager.class.newInstance();
        // Reflection reaches the constructor and addAssetPath, which the public SDK hides; the new
        // manager sees only this temporary APK.
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        return assets;
    }

    /** The example app with its assets swapped, for a test's own phn_config. */
    public static class ConfigApp extends Application {
        /**
         * Static, so a test sets it before the app reads its assets; null falls back to the app's
         * own assets, and tests reset it to null after their launch.
         */
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets != null ? assets : super.getAssets();
        }
    }
}
