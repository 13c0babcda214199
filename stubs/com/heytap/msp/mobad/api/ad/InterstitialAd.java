/*
 * Stand-in for the mobile-ads SDK (com.heytap.msp.mobad.api), which no registry serves: no ad
 * network here. It answers from what it is given and puts a plain ad on screen.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    InterstitialAd(Activity activity, String posId, IInterstitialAdListener listener) {
        this(activity, posId);
        this.listener = listener;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlainAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (PlainAd.isBlank(posId)) {
                    listener.onAdFailed(PlainAd.NO_AD, PlainAd.BLANK_ID);
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd() {
        PlainAd.dialog(activity, getClass().getSimpleName() + " " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
        listener.onAdShow();
    }
}
