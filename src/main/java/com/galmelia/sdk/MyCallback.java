/*
 * Sends ad results to the Cocos JavaScript side as AndroidJsb.JavaToJs(type, msg) calls that run
 * on the game's GL thread. Each public method sends one fixed type and msg pair; for example,
 * fullScreenClosed evaluates AndroidJsb.JavaToJs('closeFullScreen','true').
 */
package com.galmelia.sdk;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.lang.reflect.Method;

public class MyCallback {
    /**
     * Must be set before any callback, because run uses its class to find runOnGLThread.
     */
    public static Activity CO_ACTIVITY;

    private static void callbackMsg(final String type, final String msg) {
        run(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AndroidJsb.JavaToJs('" + type + "','" + msg + "')");
            }
        });
    }

    private static void run(Runnable runnable) {
        try {
            // Found reflectively as a public method; if CO_ACTIVITY is null or lacks that method,
            // the error is printed and the message is dropped.
            Method method = CO_ACTIVITY.getClass().getMethod("runOnGLThread", Runnable.class);
            method.invoke(CO_ACTIVITY, runnable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void fullScreenClosed() {
        callbackMsg("closeFullScreen", "true");
    }

    public static void interstialSuccess() {
        callbackMsg("showInterstial", "true");
    }

    public static void nativeSuccess() {
        callbackMsg("showNative", "true");
    }

    public static void nativeError() {
        callbackMsg("showNative", "false");
    }

    public static void nativeClosed() {
        callbackMsg("closeNative", "true");
    }

    public static void rewardSuccess() {
        callbackMsg("showRewardedVideo", "true");
    }

    public static void rewardError() {
        callbackMsg("showRewardedVideo", "false");
    }
}
