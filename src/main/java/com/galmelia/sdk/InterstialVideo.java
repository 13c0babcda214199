/*
 * Loads one interstitial video for the full-screen placement and plays it once it is ready;
 * Ads.showFullScreenVideo creates one for each request. It reports to JavaScript with the same
 * MyCallback messages as Interstial: showInterstial success when shown and closeFullScreen when
 * closed.
 */
package com.galmelia.sdk;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstialVideo implements IInterstitialVideoAdListener {
    private static final String TAG = "PHN_InterstialVideo";
    private Activity activity;
    private String posid;
    private InterstitialVideoAd interstitialAd;

    public InterstialVideo(Activity activity, String posid) {
        this.activity = activity;
        this.posid = posid;
    }

    public void show() {
        // The listener goes into the constructor, so the callbacks are in place before loadAd
        // starts.
        interstitialAd = new InterstitialVideoAd(activity, posid, this);
        interstitialAd.loadAd();
        Log.e(TAG, "load Ad");
    }

    @Override
    public void onAdFailed(String s) {
        Log.e(TAG, "onAdFailed ：" + s);
    }

    @Override
    public void onAdFailed(int i, String s) {
        Log.e(TAG, "onAdFailed i:" + i + ",s:" + s);
    }

    /**
     * Completion is only logged; no message reaches JavaScript.
     */
    @Override
    public void onVideoPlayComplete() {
        Log.e(TAG, "onVideoPlayComplete");
    }

    @Override
    public void onAdReady() {
        Log.e(TAG, "onAdReady");
        // runOnUiThread runs showAd at once on the UI thread, or posts it there from any other
        // thread.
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

    @Override
    public void onAdClick() {
        Log.e(TAG, "onAdClick");
    }
}
