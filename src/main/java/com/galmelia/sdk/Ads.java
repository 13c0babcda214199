/*
 * Static entry point the game calls to start the ad SDK and to show each ad format. initSdk loads
 * the configuration into CONFIG, sets up DisplayUtils, then calls MyInit.init reflectively with
 * the caller's listener. Each show method checks its placement id in CONFIG and, when one is
 * present, hands it to a format class looked up by name. initSdk must run before any show call,
 * because each one dereferences CONFIG. setActivity must run before callShow or backPressed, since
 * both use the stored Activity.
 */
package com.galmelia.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Constructor;

public class Ads {
    /**
     * Filled by initSdk; Banner also reads its timing fields from here.
     */
    public static AdConfig CONFIG;
    private static final String TAG = "PHN_ADS";
    /**
     * The Activity given to every reflectively built ad and to Exit; it stays null until
     * setActivity is called.
     */
    private static Activity activity;

    public static void setActivity(Activity activity) {
        Ads.activity = activity;
    }

    public static void initSdk(Context context, final InitListener listener) {
        Log.e(TAG, "initSdk");
        CONFIG = Tools.readConfig(context);
        DisplayUtils.init(context);
        try {
            // MyInit is looked up by name; any failure, including one thrown inside init, is only
            // printed, and this code does not call the listener in that case.
            Class.forName("com.galmelia.sdk.MyInit").getMethod("init", Context.class, InitListener.class).invoke(null, context, listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads com.galmelia.sdk.<name>, builds it with (Activity, String posId) and calls its
     * no-argument show(). A missing class, a wrong constructor or an exception inside show is
     * caught and printed, so callers never see it. Example: callShow("Banner", id) runs new
     * Banner(activity, id).show().
     */
    private static void callShow(String name, String posId) {
        try {
            Class cl = Class.forName("com.galmelia.sdk." + name);
            Constructor c = cl.getConstructor(Activity.class, String.class);
            Object object = c.newInstance(activity, posId);
            cl.getMethod("show").invoke(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the two-argument callShow, but the class must take four extra ints; showNative
     * uses it to pass NativeAd a position and a size.
     */
    private static void callShow(String name, String posId, int x, int y, int width, int height) {
        try {
            Class cl = Class.forName("com.galmelia.sdk." + name);
            Constructor c = cl.getConstructor(Activity.class, String.class, int.class, int.class, int.class, int.class);
            Object object = c.newInstance(activity, posId, x, y, width, height);
            cl.getMethod("show").invoke(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void showSplash(final Activity activity) {
        Log.e(TAG, "showSplash");
        // Uses the Activity passed in here, not the stored one.
        if (Tools.isEmpty(CONFIG.getSplashId())) {
            return;
        }
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(activity.getPackageName(), "com.galmelia.sdk.SplashAdActivity");
        intent.setComponent(componentName);
        // NEW_TASK followed by finish() removes the caller, so the splash activity does not sit on
        // top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void showInterstial() {
        Log.e(TAG, "showInterstial");
        if (Tools.isEmpty(CONFIG.getInterstialId())) {
            Log.e(TAG, "showInterstial null");
            return;
        }
        callShow("Interstial", CONFIG.getInterstialId());
    }

    public static void showFullScreenVideo() {
        Log.e(TAG, "showFullScreenVideo");
        if (Tools.isEmpty(CONFIG.getFullscreenId())) {
            return;
        }
        callShow("InterstialVideo", CONFIG.getFullscreenId());
    }

    public static void showRewardedVideo() {
        Log.e(TAG, "showRewardedVideo");
        if (Tools.isEmpty(CONFIG.getRewardvideoId())) {
            return;
        }
        callShow("RewardedVideo", CONFIG.getRewardvideoId());
    }

    public static void showNative(int x, int y, int width, int height) {
        Log.e(TAG, "showNative");
        if (Tools.isEmpty(CONFIG.getNativeId())) {
            return;
        }
        callShow("NativeAd", CONFIG.getNativeId(), x, y, width, height);
    }

    public static void closeNative() {
        Log.e(TAG, "closeNative");
    }

    public static void showBanner() {
        Log.e(TAG, "showBanner");
        if (Tools.isEmpty(CONFIG.getBannerId())) {
            return;
        }
        callShow("Banner", CONFIG.getBannerId());
    }

    public static void closeBanner() {
        Log.e(TAG, "closeBanner");
    }

    public static void backPressed() {
        Log.e(TAG, "backPressed");
        try {
            // Exit is built with its no-argument constructor and is given the stored Activity.
            Class cls = Class.forName("com.galmelia.sdk.Exit");
            Object obj = cls.newInstance();
            cls.getMethod("exit", Activity.class).invoke(obj, activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void moreGame() {
        try {
            Class cls = Class.forName("com.galmelia.sdk.MyMore");
            // The target passed to invoke is null, so MyMore.show must be static.
            cls.getMethod("show").invoke(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to MyInit.init unchanged; nothing in this class calls it.
     */
    public interface InitListener {
        void onSuccess();

        void onError();
    }
}
