/*
 * Stand-in for the mobile-ads SDK (com.heytap.msp.mobad.api), which no registry serves: no ad
 * network here. It answers from what it is given and puts a plain ad on screen.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Loads at once: the ad becomes the activity's content with the params' title and description,
 * and is dismissed after DISPLAY_TIME unless the activity has gone.
 */
public class SplashAd {
    static final long DISPLAY_TIME = 3000;

    public SplashAd(final Activity activity, final String posId, final ISplashAdListener listener, final SplashAdParams params) {
        PlainAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (PlainAd.isBlank(posId)) {
                    listener.onAdFailed(PlainAd.NO_AD, PlainAd.BLANK_ID);
                    return;
                }
                activity.setContentView(PlainAd.view(activity, params.getTitle() + "\n" + params.getDesc(), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }));
                listener.onAdShow();
                PlainAd.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            listener.onAdDismissed();
                        }
                    }
                }, DISPLAY_TIME);
            }
        });
    }
}
