/*
 * Stand-in for the mobile-ads SDK (com.heytap.msp.mobad.api), which no registry serves: no ad
 * network here. It answers from what it is given and puts a plain ad on screen.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends InterstitialAd {
    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(activity, posId, listener);
    }
}
