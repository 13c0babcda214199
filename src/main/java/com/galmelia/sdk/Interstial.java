/*
 * Loads one interstitial ad for a placement and shows it as soon as it is ready.
 * Ads.showInterstial builds a new instance for each request and calls show. The ad library then
 * calls back here, and the show and close events go on to JavaScript through MyCallback.
 */
package com.galmelia.sdk;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class Interstial implements IInterstitialAdListener {
    private static final String TAG = "PHN_Interstial";
    private Activity activity;
    private String posid;
    private InterstitialAd interstitialAd;

    public Interstial(Activity activity, String posid) {
        this.activity = activity;
        this.posid = posid;
    }

    public void show() {
        interstitialAd = new InterstitialAd(activity, posid);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
        Log.e(TAG, "load Ad");
    }

    @Override
    public void onAdReady() {
        Log.e(TAG, "onAdReady");
        // runOnUiThread runs showAd at once when already on the UI thread and posts it there from
        // any other thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.showAd();
            }
        });
    }

    @Override
    public void onAdClose() {
        Log.e(TAG, "onAdClose");
        MyCallback.fullScreenClosed();
    }

    @Override
    public void onAdShow() {
        Log.e(TAG, "onAdShow");
        MyCallback.interstialSuccess();
    }

    /**
     * Failures are only logged, so JavaScript gets neither a show message nor a close message.
     */
    @Override
    public void onAdFailed(String s) {
        Log.e(TAG, "onAdFailed ：" + s);
    }

    @Override
    public void onAdFailed(int i, String s) {
        Log.e(TAG, "onAdFailed i:" + i + ",s:" + s);
    }

    @Override
    public void onAdClick() {
        Log.e(TAG, "onAdClick");
    }
}
